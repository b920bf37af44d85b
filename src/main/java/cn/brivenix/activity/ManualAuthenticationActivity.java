package cn.brivenix.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.SubmitCertifyParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 实名认证 by hand: name, ID card number, registered address and city, and three photos (the ID
 * card's front and back, the user holding it), each uploaded when picked; submitting sends them
 * for review (toa.submitCertify).
 */
public class ManualAuthenticationActivity extends BaseActivity {

    private final String[] photoUrls = new String[3];
    private ImageView[] photos;
    private EditText etName, etIdCard, etAddress, etCity;
    private TextView tvError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_authentication);
        setStatusBarStyle(getWindow(), true);
        setStatusBarTextStyle(getWindow(), true);
        ((TextView) findViewById(R.id._title_et)).setText("实名认证");
        findViewById(R.id._title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_id_card);
        etAddress = (EditText) findViewById(R.id.et_address);
        etCity = (EditText) findViewById(R.id.et_city);
        tvError = (TextView) findViewById(R.id.tv_error);
        photos = new ImageView[]{(ImageView) findViewById(R.id.iv_card_front), (ImageView) findViewById(R.id.iv_card_back),
                (ImageView) findViewById(R.id.iv_card_hold)};
        for (int i = 0; i < photos.length; i++) {
            final int index = i;
            photos[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, index);
                }
            });
        }
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** A picked photo is copied and uploaded; its url is kept for the submission. */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode > 2) {
            return;
        }
        try {
            File file = new File(FileService.uploadedUrl, "idcard" + requestCode + "_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            out.write(NetReq.read(getContentResolver().openInputStream(data.getData())));
            out.close();
            photos[requestCode].setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            FileService.uploadFile(file, new FileService.ServiceCall() {
                @Override
                public void onSuccess(String reply) {
                    photoUrls[requestCode] = JSON.parseObject(reply).getString("url");
                }

                @Override
                public void onFailure(String reply) {
                    Toast.makeText(ManualAuthenticationActivity.this, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        checkQueue = new ArrayBlockingQueue<Object>(6);
        checkRequired("请输入姓名", name);
        checkRequired("请输入身份证号码", idCard);
        checkRequired("请输入户籍地址", etAddress.getText().toString().trim());
        checkRequired("请输入户籍所在城市", etCity.getText().toString().trim());
        checkValid("你输入的身份证号码有误", idCard.matches("\\d{17}[\\dXx]"));
        checkValid("请上传身份证正反面及手持身份证照片", photoUrls[0] != null && photoUrls[1] != null && photoUrls[2] != null);
        if (!validateInput(tvError)) {
            return;
        }
        SubmitCertifyParam param = new SubmitCertifyParam();
        param.custId = BaseService.getInstance().userInfo.custId;
        param.custName = name;
        param.cardNumber = idCard;
        param.regAddress = etAddress.getText().toString().trim();
        param.regCity = etCity.getText().toString().trim();
        param.img1 = photoUrls[0];
        param.img2 = photoUrls[1];
        param.img3 = photoUrls[2];
        param.data = new BaseVo();
        new NetReq(this).request(param, new NetReq.NetCall<BaseParam>() {
            @Override
            public void back(BaseParam param) {
                Toast.makeText(ManualAuthenticationActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
