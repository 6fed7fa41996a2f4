/*
 * Shows a locally stored launch image for a few seconds before opening the home screen. onCreate
 * sets the layout and initView loads the image. If there is no image, it goes straight to home;
 * otherwise it attaches click handlers and starts the countdown. The countdown ending, a tap on
 * the time label and a tap on the image each open home and finish this screen. clear cancels and
 * nulls the timer, so onFinish cannot open home a second time after a tap.
 */
package com.evratix.thinksnsplus.modules.guide

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.FragmentActivity
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.renvenix.data.beans.AdBean
import com.renvenix.framework.common.PreferenceHelper
import com.us.thinkcar.R
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.AdAndProductHelper

class AdvertActivity : FragmentActivity() {

    /**
     * Counts down 4000 ms in 1000 ms ticks, and the label shows whole seconds left, so 2999 ms
     * shows 2. When the count ends, home opens and this screen finishes.
     */
    private var countDownTimer: CountDownTimer? = object : CountDownTimer(4000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            tvTime.text = (millisUntilFinished / 1000).toInt().toString()
        }

        override fun onFinish() {
            startActivity(Intent(this@AdvertActivity, HomeActivity::class.java))
            this@AdvertActivity.finish()
        }
    }

    private lateinit var ivAd: ImageView
    private lateinit var tvTime: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_advert)
        initView()
    }

    /**
     * 设置启动图
     */
    private fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        ivAd = findViewById(R.id.iv_ad)
        tvTime = findViewById(R.id.tv_time)

        val launchImage: Bitmap? = AdAndProductHelper.getLaunchImageLocal(this)
        // Without an image, no timer runs and no click handlers are set, so the activity closes
        // right away.
        if (null == launchImage) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            initListener()
            // The timer has not been cleared yet here, because clear runs only from the click
            // handlers and onDestroy.
            countDownTimer!!.start()
            ivAd.setImageBitmap(launchImage)
        }
    }

    private fun initListener() {
        tvTime.setOnClickListener {
            clear()
            startActivity(Intent(this@AdvertActivity, HomeActivity::class.java))
            finish()
        }

        ivAd.setOnClickListener {
            val bean: AdBean.Advertising? = AdAndProductHelper.getLaunchAdverting()
            val serialNo = PreferenceHelper.getInstance(this@AdvertActivity).getString("serialNo")
            // When no launch advert is stored, the tap is ignored and the countdown keeps running.
            if (bean != null) {
                clear()
                // Home is started before the web page, so leaving the web page returns to home.
                startActivity(Intent(this, HomeActivity::class.java))
                CustomWEBActivity.start(this, bean.url, serialNo)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    /**
     * Cancelling and then nulling makes repeated calls harmless, such as a skip tap followed by
     * onDestroy.
     */
    private fun clear() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }
}
