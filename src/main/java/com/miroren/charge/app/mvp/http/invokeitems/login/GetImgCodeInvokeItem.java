/*
 * Fetches a captcha image by POST and packs the bitmap, together with the reply's "code" header,
 * into a GetImgCodeResult. The HttpInvokeItemBitMap base hands DeserializeResult both the bitmap
 * and the OkHttp Response, which is where the header comes from. Two static helpers decode a byte
 * array at reduced size. The first reads only the image bounds, and the second picks a
 * power-of-two sample factor from them.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.ImgCodeEntity;
import com.miroren.charge.app.net.HttpInvokeItemBitMap;
import com.miroren.charge.app.net.http.cache.CacheMode;

import okhttp3.Response;

public class GetImgCodeInvokeItem extends HttpInvokeItemBitMap {

    public GetImgCodeResult getOutput() {
        return (GetImgCodeResult) getmResultObject();
    }

    public GetImgCodeInvokeItem(){
        // No request parameters are set here, only headers, method, cache mode and URL.
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CAPTCHA);
    }

    @Override
    protected Object DeserializeResult(Bitmap entry, Response response) throws Exception {

        GetImgCodeResult result = new GetImgCodeResult();
        // OkHttp returns null for a missing header, so the entity's code may be null.
        String code = response.headers().get("code");

        ImgCodeEntity imgCodeEntity = new ImgCodeEntity();
        imgCodeEntity.setCode(code);
        imgCodeEntity.setImgBitmap(entry);

        result.setData(imgCodeEntity);

        return result;
    }

    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels. The second
        // decode, after inJustDecodeBounds is reset, returns the scaled bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        // An image already within the requested size keeps factor 1.
        if (width > reqWidth || height > reqHeight) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            // Doubles while both halved sides, divided by the factor, still reach the request.
            // Example: a 400x200 image requested at 100x50 halves to 200x100. Factors 1 and 2
            // pass; at 4 the width is 200/4 = 50, which is under 100. So 4 is returned, and the
            // image decodes to 100x50.
            while ((halfWidth / inSampleSize) >= reqWidth && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public class GetImgCodeResult extends HttpInvokeResult{

        private ImgCodeEntity data;

        public ImgCodeEntity getData() {
            return data;
        }

        public void setData(ImgCodeEntity data) {
            this.data = data;
        }
    }
}
