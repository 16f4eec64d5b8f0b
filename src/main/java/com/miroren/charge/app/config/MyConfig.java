/*
 * Per-user settings stored through SharedPrefsUtil in a file named after the user id. putValue
 * picks the writer by the value's runtime type, and getVlaue picks the reader by the type of the
 * default it is given, so the default must match the stored type.
 */
package com.miroren.charge.app.config;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.utils.SharedPrefsUtil;

/**
 * 用户配置
 */
public class MyConfig {

    /**
     * Static, so all instances share one file name: the latest constructor call decides which
     * user's file every instance uses.
     */
    private static String config = "";

    public MyConfig(int userId){
        // For userId 42, the file name is "miroren_user_42_config".
        this.config =  "miroren_user_"+userId +"_config";
    }

    /**
     * 写入数据key字符串不能为空,否则 value 无效
     */
    public void putValue(String key,Object value){
        // A null value, or a type not listed, such as Short, matches no branch and nothing is
        // written.
        if(value instanceof Integer){
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,(int)value);
            return;
        }
        if(value instanceof String){
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,(String)value);
            return;
        }
        if(value instanceof Float){
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,(float)value);
            return;
        }
        if(value instanceof Double){
            // Stored as float, so a Double loses precision and must be read back with a Float
            // default.
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,((Double)value).floatValue());
            return;
        }
        if(value instanceof Boolean){
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,(boolean)value);
            return;
        }
        if(value instanceof Long){
            SharedPrefsUtil.putValue(MyApplication.getContext(),config,key,(long)value);
            return;
        }
    }

    public Object getVlaue(String key,Object defalut){

        if(defalut instanceof Integer){
            return SharedPrefsUtil.getValue(MyApplication.getContext(),config,key,(int)defalut);
        }
        if(defalut instanceof String){
            return SharedPrefsUtil.getValue(MyApplication.getContext(),config,key,(String)defalut);
        }
        if(defalut instanceof Float){
            return SharedPrefsUtil.getValue(MyApplication.getContext(),config,key,(float)defalut);
        }
        if(defalut instanceof Boolean){
            return SharedPrefsUtil.getValue(MyApplication.getContext(),config,key,(boolean)defalut);
        }
        if(defalut instanceof Long){
            return SharedPrefsUtil.getValue(MyApplication.getContext(),config,key,(long)defalut);
        }
        // Reached for a null default or any unlisted type, including Double, even though putValue
        // accepts Double.
        return  null;
    }

}
