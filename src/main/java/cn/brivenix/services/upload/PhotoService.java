/*
 * Drives MainActivity's avatar change as a chain of activity results: choosePhoto and cropPhoto
 * only start activities for a result on MainActivity, and showCroppedPhoto takes the crop's
 * answer. That method clips the bitmap to a circle, writes it as a PNG in FileService's folder,
 * uploads it, then sends the returned url to the server. Only when that request succeeds do the
 * session user's headimgUrl and the image view change. A loading dialog covers the upload and is
 * dismissed when the upload or the save request answers.
 */
package cn.brivenix.services.upload;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import cn.brivenix.R;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.UpdateCustHeadimgParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * MainActivity's avatar change: camera (request code 1, DCIM/image.jpg) or gallery (0), the
 * system crop (2), then the round picture is uploaded and saved as the user's avatar
 * (toa.updateCustHeadimg).
 */
public class PhotoService {

    private final MainActivity activity;

    public PhotoService(MainActivity activity) {
        this.activity = activity;
    }

    /** The take-photo / gallery / cancel popup. */
    public void choosePhoto() {
        View v = View.inflate(activity, R.layout.my_avatar_pop, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the screen's width and
        // is as tall as its layout.
        final PopupWindow pop = new PopupWindow(v, -1, -2, true);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        v.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without mounted external storage no EXTRA_OUTPUT is set, so the camera returns
                // only its small thumbnail in the result's extras instead of writing
                // DCIM/image.jpg.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, "image.jpg")));
                }
                activity.startActivityForResult(intent, 1);
            }
        });
        v.findViewById(R.id.btn_selecter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 0);
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /** The system crop, square, 300×300, returning the picture. */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks the crop to put the bitmap in the result's "data" extra, which
        // showCroppedPhoto reads back.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 2);
    }

    /** Uploads the cropped picture, round, and shows it once it is the user's avatar. */
    public void showCroppedPhoto(Intent data, final ImageView avatar) {
        // A result without extras or without a "data" bitmap ends here silently, before any dialog
        // is shown.
        Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
        if (photo == null) {
            return;
        }
        final Bitmap round = toCircleBitmap(photo);
        final Dialog dialog = NetReq.createLoadingDialog(activity);
        dialog.show();
        // The timestamp gives each attempt a new name, so a later attempt does not overwrite an
        // earlier file while that file is still uploading.
        File f = new File(FileService.uploadedUrl, "avatar" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG keeps the transparent corners outside the circle; the quality value 90 has no
            // effect on PNG.
            round.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            dialog.dismiss();
            Toast.makeText(activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            return;
        }
        FileService.uploadFile(f, new FileService.ServiceCall() {
            @Override
            public void onSuccess(String reply) {
                String url = JSON.parseObject(reply).getString("url");
                // A url that does not start with "http" is taken as relative and wrapped in the
                // session's prefix and suffix; for example "a/1.png" with prefix "P/" and suffix
                // "" becomes "P/a/1.png".
                if (!url.startsWith("http")) {
                    url = BaseService.getInstance().imageUrlPrefix + url + BaseService.getInstance().imageUrlSuffix;
                }
                final UpdateCustHeadimgParam param = new UpdateCustHeadimgParam();
                param.custId = BaseService.getInstance().userInfo.custId;
                param.headimgUrl = url;
                // data is a plain BaseVo, so NetReq reads the reply only for its status and
                // message.
                param.data = new BaseVo();
                new NetReq(activity).request(param, new NetReq.NetCall<BaseParam>() {
                    @Override
                    public void back(BaseParam p) {
                        dialog.dismiss();
                        // The session user and the view change only after the server has accepted
                        // the new url; on error the old avatar stays and NetCall's default toast
                        // shows the message.
                        BaseService.getInstance().userInfo.headimgUrl = param.headimgUrl;
                        avatar.setImageBitmap(round);
                    }

                    @Override
                    public void error(Response response) {
                        super.error(response);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(String reply) {
                dialog.dismiss();
                Toast.makeText(activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle's centre and radius come from the width alone, which fits the square crop.
        // SRC_IN then keeps the picture's pixels only where the circle was drawn and leaves the
        // rest transparent.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
