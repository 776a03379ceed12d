/*
 * Two-number calculator screen. onCreate binds the two input fields and the result view, and sends
 * all four operator buttons through one shared listener to calcClick. calcClick checks the first
 * field and then the second with Common.IsNumber. It stops at the first bad field, showing a toast
 * and moving focus there. Only when both numbers parse does it pick the operation from the clicked
 * button's id, write the result through Common.Format and hide the soft keyboard.
 */
package net.dorladex.www.daikuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.dorladex.www.daikuan.utils.Common;
import net.dorladex.www.daikuan.utils.ToastDialog;

/**
 * Plain calculator: each operator button applies itself to the two numbers.
 */
public class CalcActivity extends AppCompatActivity {

    EditText txtNum1;
    EditText txtNum2;
    TextView txtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);

        txtNum1 = (EditText)findViewById(R.id.txtNum1);
        txtNum2 = (EditText)findViewById(R.id.txtNum2);
        txtResult = (TextView)findViewById(R.id.txtResult);

        // One listener serves all four buttons; calcClick tells them apart by v.getId().
        View.OnClickListener calcListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcClick(v);
            }
        };
        findViewById(R.id.btnAdd).setOnClickListener(calcListener);
        findViewById(R.id.btnSub).setOnClickListener(calcListener);
        findViewById(R.id.btnMul).setOnClickListener(calcListener);
        findViewById(R.id.btnDiv).setOnClickListener(calcListener);
    }

    private void calcClick(View v) {
        // The first field is checked before the second, so with both empty only the first field's
        // message shows. The toast text keeps its surrounding spaces, which ScreenRulesTest
        // matches exactly.
        if (!Common.IsNumber(txtNum1.getText().toString())) {
            ToastDialog.Show(" 请输入第一个数 ", v.getContext());
            txtNum1.requestFocus();
            return;
        }
        // Parsing runs only after IsNumber has passed, so this call cannot throw here.
        double num1 = Double.parseDouble(txtNum1.getText().toString());

        if (!Common.IsNumber(txtNum2.getText().toString())) {
            ToastDialog.Show(" 请输入第二个数 ", v.getContext());
            txtNum2.requestFocus();
            return;
        }
        double num2 = Double.parseDouble(txtNum2.getText().toString());

        double result;
        switch (v.getId()) {
            case R.id.btnAdd:
                result = num1 + num2;
                break;
            case R.id.btnSub:
                result = num1 - num2;
                break;
            case R.id.btnMul:
                result = num1 * num2;
                break;
            // Any id other than add, subtract or multiply divides; btnDiv is the only other button
            // wired to this listener.
            default:
                // Division by zero shows Infinity or NaN.
                result = num1 / num2;
                break;
        }
        // Common.Format rounds to two decimals and drops trailing zeros, so 7.5 * 2 shows as 15.
        txtResult.setText(Common.Format(result));

        InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
