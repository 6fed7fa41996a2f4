package com.evratix.thinksnsplus.modules.gallery.preview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.us.thinkcar.R;

import java.util.List;

/**
 * Shows one of the pictures "IMAGE_INFO" (ImageBeans) full size, the one at "CURRENT_ITEM", with
 * its place among them as the title.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        List<ImageBean> images = (List<ImageBean>) getIntent().getSerializableExtra("IMAGE_INFO");
        int current = getIntent().getIntExtra("CURRENT_ITEM", 0);
        setTitle((current + 1) + " / " + images.size());
        Glide.with(this).load(images.get(current).getImgUrl()).into((ImageView) findViewById(R.id.iv_preview));
    }
}
