// Billing stand-in for the card payment screen (no card processor here): it shows the order and
// that it stays unpaid, and always returns without RESULT_OK.
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.us.thinkcar.R;

public class CreditCardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        ((TextView) findViewById(R.id.tv_card_order)).setText(getString(R.string.card_order, getIntent().getStringExtra("order_no")));
        findViewById(R.id.btn_card_back).setOnClickListener(v -> finish());
    }
}
