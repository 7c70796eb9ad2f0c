package com.qz.jiecao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.response.UserInfoResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.popup.PhotoPopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号管理
 */
public class AccountManagerActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {
    //绑定手机号
    private static final int REQUEST_BANGDING = 1;
    //拍照
    private static final int REQUEST_CAMERA = 2;
    //相册
    private static final int REQUEST_PICK = 3;

    @BindView(R.id.img_touxiang)
    ImageView imgTouxiang;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private PhotoPopWindow mPhotoPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle("账号管理");
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("act", "user_info");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("adminid", SPUtils.getString(this, "adminid"));
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "user_info");
    }

    @OnClick({R.id.rl_touxiang, R.id.rl_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_touxiang:
                showPhotoPop();
                break;
            case R.id.rl_phone:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "bangding");
                startActivityForResult(intent, REQUEST_BANGDING);
                break;
        }
    }

    /**
     * 拍照/选择图片弹出框
     */
    private void showPhotoPop() {
        if (mPhotoPopWindow == null) {
            mPhotoPopWindow = new PhotoPopWindow(this);
            mPhotoPopWindow.setOnPopClickLinstener(new PhotoPopWindow.OnClickLinstener() {
                @Override
                public void onSelectPhotoClick(View v) {
                    mPhotoPopWindow.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_PICK);
                }

                @Override
                public void onCancelClick(View v) {
                    mPhotoPopWindow.dismiss();
                }

                @Override
                public void onTakePhotoClick(View v) {
                    mPhotoPopWindow.dismiss();
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }
            });
        }
        mPhotoPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANGDING && resultCode == 10) {
            tvPhone.setText("已绑定");
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            setTouxiang((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            loadTouxiang(data.getData());
        }
    }

    @Override
    public void onSucess(String result, String tag) {
        UserInfoResponse response = new Gson().fromJson(result, UserInfoResponse.class);
        if (response == null || response.getReturnData() == null) {
            return;
        }
        loadTouxiang(response.getReturnData().getHead_pic());
        tvNickname.setText(response.getReturnData().getNickname());
    }

    /**
     * 加载头像，网络地址或相册图片
     */
    private void loadTouxiang(Object model) {
        Glide.with(this).load(model).asBitmap().centerCrop().error(R.mipmap.touxiang).
                placeholder(R.mipmap.touxiang).
                into(new BitmapImageViewTarget(imgTouxiang) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        setTouxiang(resource);
                    }
                });
    }

    /**
     * 显示圆形头像
     */
    private void setTouxiang(Bitmap bitmap) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        imgTouxiang.setImageDrawable(circularBitmapDrawable);
    }
}
