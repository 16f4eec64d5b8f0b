package com.miroren.charge.app.entitiy;

/**
 * Http访问结果
 *
 */
public class HttpInvokeResult {

    /** Http访问状态：默认-1 */
    public int code = -1;
    /** Http访问返回结果 */
    public String str;
    /** 上一次访问时间戳 */
    public long timeStamp;

    /**
     * 对话框信息.<br/>
     * {@link #dialog}的组成为：标题标识+message+标题标识+message+...<br/>
     * 例如：A标题A消息B标题B消息。其中“A标题”、“A消息”、“B标题”、“B消息”只是例子，可替换
     */
    public String dialog;
}
