/*
 * Handles sign-in with a phone number and password. The login button, the find-password text and
 * the back area get listeners built around this instance. requestLogin posts the entered account
 * and the encrypted password to the login endpoint and reports to loginCallback.
 * requestPersonalInfo fetches the profile for the user id stored in preferences and reports to
 * personalCallback. Back closes the screen with a zoom transition.
 */
package com.renvifen.cookies.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.parser.PersonResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

public class LoginActivity extends BaseActivity {
    TextView loginButton;
    TextView findPasswordView;
    EditText phoneInput;
    EditText passwordInput;
    LinearLayout backLayout;

    private BaseActivity.ResponseCallback<LoginResult> loginCallback = new LoginResultCallback(
            this);
    private BaseActivity.ResponseCallback<PersonResult> personalCallback = new PersonInfoCallback(
            this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.loginactivity_main);
    }

    @Override
    protected void initViews() {
        loginButton = (TextView) findViewById(R.id.tv_login_confirm);
        findPasswordView = (TextView) findViewById(R.id.tv_find_password);
        phoneInput = (EditText) findViewById(R.id.et_phoneNum);
        passwordInput = (EditText) findViewById(R.id.et_password);
        backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        findPasswordView.setOnClickListener(new FindPasswordClickListener(this));
        backLayout.setOnClickListener(new LoginCloseClickListener(this));
    }


    protected void requestLogin() {
        LoginDetailParser parser = new LoginDetailParser();
        HttpRequest request = new ApiRequest(this,
                "login/login.shtml", parser, HttpRequest.HttpMethod.post);
        // The account is sent exactly as typed; deviceToken is the inherited value at call time.
        request.addParam("account", phoneInput.getText().toString()).addParam("device", "Huawei")
                .addParam("deviceToken", deviceToken).addParam("os", "" + AppConfig.osVersion).addParam("type", "0")
                .addParam("appVersion", "1.0")
                .addParam("password", PasswordEncryptor.encrypt(passwordInput.getText().toString()));
        sendRequest(request, true, loginCallback, "加载中....");
    }

    /**
     * The uid is read from preferences when this method runs, so it identifies the user only once
     * an id has been stored; otherwise an empty uid is sent.
     */
    final void requestPersonalInfo() {
        PersonResultParser parser = new PersonResultParser();
        HttpRequest request = new ApiRequest(this,
                "login/obtainPersonal.shtml", parser, HttpRequest.HttpMethod.post);
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""));
        sendRequest(request, false, personalCallback, "加载中....");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the activity finishes, the zoom animations replace the default
        // transition, and returning true keeps the superclass from handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            super.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
