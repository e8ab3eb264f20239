/*
 * Drives the login screen, switching between a phone-plus-SMS-code form, an account-plus-password
 * form and a phone-plus-password-plus-code form, with the current choice kept in loginWay. When
 * the member-sync config flag is 1, all three forms are hidden. onCreate registers with EventBus,
 * starts a coroutine that loads remote configs through LoginViewModel, and then applies the
 * background, the preferred form and the secure keyboard. Ordinary and third-party logins run
 * through toLogin and checkBingModel, which may require phone binding in VerifyBindActivity; that
 * result comes back in onActivityResult under request code 1001. The sync path derives a token
 * from the phone number, then reads or uploads a JSON profile and stores it as the User. The
 * ordinary, third-party and sync paths all end in loginSucceed.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.sdk2.statisticssdk.Statistics2MainInit
import com.ixnevex.android.easysocial.EasySocial
import com.ixnevex.android.easysocial.base.IAuth
import com.ixnevex.android.easysocial.base.IPlatformParam
import com.ixnevex.android.easysocial.qq.QQAuth
import com.ixnevex.android.easysocial.wechat.WxAuth
import com.ixnevex.android.easysocial.wechat.WxConfig
import com.ixnevex.android.easysocial.wechat.WxRequestAuth
import com.ixnevex.android.easysocial.weibo.WbAuth
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.internal.FcServerConfig
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityLoginBinding
import com.ixnevex.fc.usercenter.dialog.VerifyDialog
import com.ixnevex.fc.usercenter.entity.LoginEvent
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.mytel.login.OneKeyLoginActivity
import com.ixnevex.fc.usercenter.mytel.login.OneQuickLoginBean
import com.ixnevex.fc.usercenter.utils.AgreementClickable
import com.ixnevex.fc.usercenter.utils.SynLoginUtils
import com.ixnevex.fc.usercenter.utils.bindSafeKeyboard
import com.ixnevex.fc.usercenter.vm.LoginViewModel
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.devkit.TmDevkit
import com.pelnelix.ventures.devkit.utils.UserCenterUploadUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bravanex.android.devkit.act.ActivityStack
import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.dialog.LoadingDialog
import me.bravanex.android.router.Router
import me.bravanex.android.sysbar.InsetsWatcher
import me.bravanex.android.sysbar.immersion
import me.bravanex.android.sysbar.setStatusBarsLightMode
import me.bravanex.android.tools.lastClickTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup reuses this instance.
     */
    private val binding: UActivityLoginBinding by lazy {
        UActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Form codes stored in loginWay; login() passes them on unchanged as loginType 1, 2 or 3.
     */
    private val LOGIN_BY_CODE = 1
    private val LOGIN_BY_PS = 2
    private val LOGIN_BY_PS_CODE = 3

    internal val viewModel: LoginViewModel by viewModels()

    /**
     * Shared by every network call on this screen; each coroutine shows it before its request and
     * dismisses it on both the success and the caught-failure branches.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).setTipWord("加载中...")
    }

    //当前登录方式
    private var loginWay = LOGIN_BY_CODE

    /**
     * Result of the most recent third-party authorization; checkBingModel reads its openId for the
     * bind screen, and it stays null for phone or password logins.
     */
    private var mIAuth: IAuth? = null

    /**
     * Toggled by the eye icon; changeLoginMode resets it to false whenever the form changes.
     */
    private var passwordVisibility = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        TmDevkit.init(this)
        // Paired with unregister in onDestroy; registration is what lets aliQuickLogin receive
        // OneQuickLoginBean events.
        EventBus.getDefault().register(this)

        // Initialises the upload helper only once, using the application context rather than this
        // activity.
        if (!UserCenterUploadUtils.getInstance().isInitliza) {
            UserCenterUploadUtils.getInstance().init(this.applicationContext)
        }

        window.setStatusBarsLightMode(true)
        window.statusBarColor = Color.TRANSPARENT
        window.immersion()

        // Uses the second value of the system-bar pair as bottom padding and keeps the other three
        // paddings, so content stays clear of the bottom bar.
        InsetsWatcher(binding.root).onSystemBarsHeightCallback {
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                it.second
            )
        }.launch()

        setAgreement()

        // Sync mode hides the SMS, password, third-party and form-switch controls, so the only
        // login left is the button, which then routes to loginSyn.
        if (Config.getInstance().isMemberAsyn() == 1) {
            binding.tvSmsCode.visibility = View.GONE
            binding.groupSms.visibility = View.GONE
            binding.linearLoginOther.visibility = View.GONE
            binding.groupThird.visibility = View.GONE
            binding.tvPsCode.visibility = View.GONE
            binding.groupPs.visibility = View.GONE
            binding.tvLoginBy.visibility = View.GONE
        } else {
            // Applies the default code form right away; the coroutine below may change it after
            // the configs arrive.
            changeLoginMode(loginWay)
        }

        setListener()

        //用户中心 第三方登录配置显示
        if (FcServerConfig.WX_CONFIG != null) {
            binding.imvWx.visibility = View.VISIBLE
        }
        if (FcServerConfig.QQ_CONFIG != null) {
            binding.imvQq.visibility = View.VISIBLE
        }
        if (FcServerConfig.WEIBO_CONFIG != null) {
            binding.imvWb.visibility = View.VISIBLE
        }
        // loadConfigs suspends first, so every check that follows reads the loaded configs, not
        // defaults.
        lifecycleScope.launch {
            viewModel.loadConfigs()
            if (viewModel.loginBg().isNotEmpty()) {
                Glide.with(this@LoginActivity).load(viewModel.loginBg()).into(binding.ivLoginBg)
            }
            // For example, with appSms true and sync flag 0, the form becomes LOGIN_BY_PS_CODE,
            // whose layout hides tvLoginBy; the when below then matches nothing and leaves it
            // hidden.
            if (viewModel.appSms()) {
                loginWay = LOGIN_BY_PS_CODE
                if (Config.getInstance().isMemberAsyn() != 1) {
                    changeLoginMode(loginWay)
                }
            }
            if (viewModel.appSafetyKey()) {
                this@LoginActivity.bindSafeKeyboard(binding.etPsCode)
            }

            // changeLoginMode ran before loadConfigs returned, so the code form repeats its
            // appPasswdLogin check here, now using the loaded configs.
            when (loginWay) {
                LOGIN_BY_CODE -> {
                    if (viewModel.appPasswdLogin() && Config.getInstance().isMemberAsyn() != 1) {
                        binding.tvLoginBy.visibility = View.VISIBLE
                    } else {
                        binding.tvLoginBy.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 跳转到一键登录页面
     */
    private fun jumpToAOneKeyLogin() {
        // Opens OneKeyLoginActivity with a "theme" extra of 4.
        val intent = Intent(this, OneKeyLoginActivity::class.java)
        intent.putExtra("theme", 4)
        startActivity(intent)
    }

    private fun setListener() {
        // Every listener uses singleClick, so a tap within 1000 ms of the last accepted tap on the
        // same view is dropped.
        binding.tvLoginBy.singleClick {
            // Flips only between code and password login; in LOGIN_BY_PS_CODE this link is hidden,
            // and the when would leave loginWay as it is anyway.
            when (loginWay) {
                LOGIN_BY_CODE -> {
                    loginWay = LOGIN_BY_PS
                }

                LOGIN_BY_PS -> {
                    loginWay = LOGIN_BY_CODE
                }
            }
            changeLoginMode(loginWay)
        }

        binding.tvGetCode.singleClick {
            val phone = binding.etAccount.text?.toString()
            if (phone.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.u_phone_hint), Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            // Only length is checked here, so any 11-character entry passes, while 10 or 12
            // characters are rejected.
            if (phone.length != 11) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            // When human verification is on, VerifyDialog's callback supplies the two verification
            // values; otherwise both are sent as null.
            if (viewModel.appVerify()) {
                //人机验证
                VerifyDialog(this) { verifyCode, roundVerify ->
                    getSmsCode(phone, verifyCode, roundVerify)
                }.show()
            } else {
                getSmsCode(phone, null, null)
            }
        }

        binding.imvCha.singleClick {
            finish()
        }


        binding.btnLogin.singleClick {
            // Sync mode bypasses checkAgs and the view-model login entirely.
            if (Config.getInstance().isMemberAsyn() == 1) {
                loginSyn()
            } else {
                login()
            }
        }

        binding.tvForgetPs.singleClick {
            Router.build("/user/activity/forgetPassword").start(this)
        }

        binding.imvVisiblePs.singleClick {
            passwordVisibility = !passwordVisibility     //在true 和false之间切换
            // Both variants are combined with TYPE_CLASS_TEXT; only the variation flag decides
            // whether the characters are masked.
            if (passwordVisibility) {
                binding.imvVisiblePs.setImageResource(R.drawable.u_ps_visible)
                binding.etPsCode.inputType = android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                        android.text.InputType.TYPE_CLASS_TEXT
            } else {
                binding.imvVisiblePs.setImageResource(R.drawable.u_ps_invisible)
                binding.etPsCode.inputType = android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        android.text.InputType.TYPE_CLASS_TEXT
            }
            //修改EditText内容后，需要把光标的位置设置为最后
            val text = binding.etPsCode.text?.toString()
            binding.etPsCode.setSelection(text?.length ?: 0)
        }

        binding.imvWx.singleClick {
            thirdLogin(FcServerConfig.WX_CONFIG)
        }
        binding.imvWb.singleClick {
            thirdLogin(FcServerConfig.WEIBO_CONFIG)
        }
        binding.imvQq.singleClick {
            thirdLogin(FcServerConfig.QQ_CONFIG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the bind screen started by checkBingModel. With bind model 3, login completes
        // only when that screen returns bind_state true; otherwise the user that the login request
        // already established is logged out. Other bind models complete login whatever the result.
        if (requestCode == 1001) {
            if (viewModel.appBindModel() == 3) {
                if (data != null && data.getBooleanExtra("bind_state", false)) {
                    loginSucceed()
                } else {
                    UserManager.getInstance().logout()
                }
            } else {
                loginSucceed()
            }
        } else {
            // Every other request code is forwarded to the social auth library so a pending
            // platform authorization can receive its result.
            EasySocial.getInstance().onActivityResult(this, requestCode, resultCode, data)
        }
    }

    private fun setAgreement() {
        // The hrefs are placeholder keys rather than URLs; the click callback receives the key and
        // opens the agreement page with a matching title and type.
        val agreementClickable = AgreementClickable()
        agreementClickable.initContent(
            binding.tvAgreement,
            "<a href=\"relief_placeholder\">《用户使用协议》</a >" +
                    "<a href=\"privacy_placeholder\">《隐私协议》</a >"
        ) { s ->
            if (s == "relief_placeholder") {
                Router.build("/user/activity/agreement")
                    .putString("title", "用户使用协议").putString("type", "relief").start(this)
            } else if (s == "privacy_placeholder") {
                Router.build("/user/activity/agreement")
                    .putString("title", "隐私协议").putString("type", "privacy").start(this)
            }
        }
    }

    /**
     * 同步登录
     */
    private fun loginSyn() {
        val phone = binding.etAccount.text?.toString()
        // Phone validity and agreement are checked before anything runs; the token is derived
        // purely from the phone number, so the same number always maps to the same profile file.
        if (!SynLoginUtils.isValidPhoneNumber(phone)) {
            toast(R.string.u_phone_no_valide)
            return
        }
        if (!binding.cbAgreement.isChecked) {
            Toast.makeText(this, "未同意用户协议", Toast.LENGTH_SHORT).show()
            return
        }

        // 同步登录 直接用手机号生成T-K值
        val t_key = SynLoginUtils.makeUserToken(phone)

        // First tries to read an existing profile at the OSS custom domain under
        // /frame/member/tk/<token>.json. Any exception is treated as "no profile": a new profile
        // is built and uploaded through postMakeInfo. The dialog is dismissed before that upload
        // finishes.
        lifecycleScope.launch {
            loadingDialog.show()
            val infoUrl = TmDevkit.getInstance().ossCustomDomain + "/frame/member/tk/$t_key.json"
            try {
                val logInfo = viewModel.loginSyn(infoUrl)
                synInfoToUser(logInfo, t_key)
                loadingDialog.dismiss()
            } catch (e: Exception) {
                //生成用户资料文件上传到OSS
                SynLoginUtils.makeUserInfo(phone, this@LoginActivity) { path, myLogInfo -> postMakeInfo(t_key, path, myLogInfo) }
                loadingDialog.dismiss()
                e.printStackTrace()
            }

        }
    }

    /**
     * A non-empty upload result counts as success, and only then is the locally built profile
     * saved. An empty result leaves the screen open with no message.
     */
    private fun postMakeInfo(token: String, filePath: String, synInfo: SynLogInfo) {
        lifecycleScope.launch {
            val result = viewModel.uploadSynInfo(token, filePath)
            if (!TextUtils.isEmpty(result)) {
                synInfoToUser(synInfo, token)
            }
        }
    }

    /**
     * 同步登录成功，将用户信息存储
     */
    private fun synInfoToUser(myLogInfo: SynLogInfo, token: String) {
        // Copies the sync profile into a User. A null VIP end time or access key becomes an empty
        // string, site_id is stored as a String, and obsInstruct is always 0.
        val user = User()
        user.id = myLogInfo.id
        user.name = myLogInfo.nickname
        user.portrait = myLogInfo.head_pic
        user.token = token
        user.code = myLogInfo.member_code
        user.mobile = myLogInfo.mobile
        user.realName = myLogInfo.member_real_name
        user.sex = myLogInfo.sex
        user.siteCode = myLogInfo.site_code
        user.email = myLogInfo.email
        user.point = myLogInfo.point
        user.status = myLogInfo.status
        user.siteId = myLogInfo.site_id.toString()
        user.vip = myLogInfo.is_vip
        user.vipEndTime = myLogInfo.vip_end_time ?: ""
        user.access_key = myLogInfo.site_access_key ?: ""
        user.obsInstruct = 0
        user.token = token

        //存储用户信息
        UserManager.getInstance().saveUser(user)

        loginSucceed()
    }

    /**
     * 普通登录
     */
    private fun login() {
        // checkAgs has already rejected an empty account, so the null return on the phone line
        // below does not trigger after it.
        if (!checkAgs()) {
            return
        }
        val phone = binding.etAccount.text?.toString() ?: return
        val verCode = binding.etSmsCode.text?.toString()
        var ps = binding.etPsCode.text?.toString()
        // For example, with loginWay LOGIN_BY_PS the request carries loginType 2; the phone, code
        // and password are all sent, whatever the form.
        val loginType: Int = when (loginWay) {
            LOGIN_BY_CODE -> {
                1
            }

            LOGIN_BY_PS -> {
                2
            }

            LOGIN_BY_PS_CODE -> {
                3
            }

            else -> return
        }
        // The push id from the "fc_jpush" preferences goes with the request. Type 0 reaches
        // checkBingModel and becomes the "type" extra if binding is needed.
        val jpushId = SPEditor(this, "fc_jpush").getString("jpush_id")
        toLogin(0) {
            viewModel.login(phone, verCode, ps, loginType, null, null, jpushId)
        }
    }

    /**
     * Runs on the main thread for each posted OneQuickLoginBean and sends its token to the view
     * model. Only DataException is caught, and it is shown as a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aliQuickLogin(event: OneQuickLoginBean) {
        // 快捷登录
        lifecycleScope.launch {
            loadingDialog.show()
            try {
                viewModel.aliQuickLogin(event.token)
                loadingDialog.dismiss()
            } catch (e: DataException) {
                e.printStackTrace()
                loadingDialog.dismiss()
                Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 登录
     */
    private fun toLogin(type: Int, request: suspend () -> User?) {
        // Shared runner for ordinary and third-party logins: it runs the suspend request, then
        // hands the user and the login type to checkBingModel. Only DataException is caught here.
        lifecycleScope.launch {
            loadingDialog.show()
            try {
                val user = request.invoke()
                loadingDialog.dismiss()
                checkBingModel(user, type)
            } catch (e: DataException) {
                e.printStackTrace()
                loadingDialog.dismiss()
                Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun checkBingModel(user: User?, type: Int) {
        // A request that returns no user counts as a failure, even when no exception was thrown.
        if (user == null) {
            Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
            return
        }

        // Only bind models 2 and 3 require a phone. A user whose mobile has 11 characters is
        // treated as already bound; for example, model 2 with an empty mobile opens
        // VerifyBindActivity.
        if (viewModel.appBindModel() != 3 && viewModel.appBindModel() != 2) {
            loginSucceed()
        } else {
            val phone = user.mobile
            if (!TextUtils.isEmpty(phone) && phone?.length == 11) {
                loginSucceed()
            } else {
                val intent = Intent(this, VerifyBindActivity::class.java)
                intent.putExtra("bind_model", viewModel.appBindModel())
                intent.putExtra("open_id", mIAuth?.openId)
                intent.putExtra("type", type)
                // The uid comes from the raw login data and matches the platform type. A type that
                // matches no platform constant sends no uid extra.
                val otherInfo = viewModel.originLoginUserData?.memberInfo?.otherInfo
                when (type) {
                    AccountActivity.TYPE_QQ -> {
                        intent.putExtra("uid", otherInfo?.qqInfo?.uid)
                    }

                    AccountActivity.TYPE_WX -> {
                        intent.putExtra("uid", otherInfo?.wxInfo?.uid)
                    }

                    AccountActivity.TYPE_WB -> {
                        intent.putExtra("uid", otherInfo?.wbInfo?.uid)
                    }
                }
                startActivityForResult(intent, 1001)
            }
        }
    }

    /**
     * 登录成功
     */
    private fun loginSucceed() {
        // Listeners are told about the login through UserManager and a LoginEvent. The statistics
        // report is wrapped so that its failure only prints and never blocks finishing.
        UserManager.getInstance().notifyLogin()
        EventBus.getDefault().post(LoginEvent())
        //统计sdk打入uid
        try {
            val memberId = viewModel.originLoginUserData?.memberInfo?.memberId
            Statistics2MainInit.appLogin(memberId.toString(), 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This activity finishes first, so the point dialog starts from the first activity in
        // ActivityStack instead.
        finish()
        val isFirstLogin = viewModel.originLoginUserData?.memberInfo?.isFirstLogin ?: false
        if (isFirstLogin) {
            ActivityStack.getInstance().activity.firstOrNull()?.let {

                // addPoint only decides whether the dialog appears, and the amount shown is
                // viewModel.registerPoint; for example, addPoint 0 shows nothing even on a first
                // login.
                val point = viewModel.originLoginUserData?.memberInfo?.addPoint ?: 0
                // 首次登陆赠送积分
                if (point > 0) {
                    val pointNum = viewModel.registerPoint
                    Router.build("/user/handler/showPointDialog").putInt("point_num", pointNum).start(it)
                }
            }
        }
    }

    /**
     * 第三方登录
     */
    private fun thirdLogin(config: IPlatformParam?) {
        // The agreement is checked before the config, so an unchecked box shows its toast even for
        // a platform without config.
        if (!binding.cbAgreement.isChecked) {
            Toast.makeText(this, "未同意用户协议", Toast.LENGTH_SHORT).show()
            return
        }
        if (config == null) {
            return
        }
        loadingDialog.show()
        // The WeChat request asks only for an auth code; the view model's wxLogin then receives
        // that WxAuth.
        val authRequest = if (config is WxConfig) {
            //微信登录只获取code，不获取用户信息
            (EasySocial.with(this, config).getAuthRequest() as WxRequestAuth)
                .onlyAuthCode()
        } else {
            EasySocial.with(this, config).getAuthRequest()
        }
        // Keeps the authorization for checkBingModel's openId, then dispatches on the concrete
        // auth type to the matching view-model login, tagged with its AccountActivity type.
        authRequest.onSucceed { _, iAuth ->
            loadingDialog.dismiss()
            mIAuth = iAuth
            val jpush = SPEditor(this, "fc_jpush")
            val jpushId = jpush.getString("jpush_id")
            if (iAuth is WxAuth) {
                toLogin(AccountActivity.TYPE_WX) { viewModel.wxLogin(iAuth, jpushId) }
            } else if (iAuth is QQAuth) {
                toLogin(AccountActivity.TYPE_QQ) { viewModel.qqLogin(iAuth, jpushId) }
            } else if (iAuth is WbAuth) {
                toLogin(AccountActivity.TYPE_WB) { viewModel.wbLogin(iAuth, jpushId) }
            }
        }.onCancel {
            loadingDialog.dismiss()
            Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show()
        }.onError { _, _ ->
            loadingDialog.dismiss()
            Toast.makeText(this, "获取授权失败", Toast.LENGTH_SHORT).show()
        }.request(this)
    }

    private fun checkAgs(): Boolean {
        // The empty-account toast depends on the form. The required fields are checked next, and
        // the agreement last; for example, LOGIN_BY_PS_CODE with a password but no code shows the
        // verification-code hint.
        val phone = binding.etAccount.text?.toString()
        if (phone.isNullOrEmpty()) {
            if (loginWay == LOGIN_BY_PS) {
                toast(R.string.u_account_hint)
            } else {
                toast(R.string.u_phone_hint)
            }
            return false
        }
        val verCode = binding.etSmsCode.text?.toString()
        val ps = binding.etPsCode.text?.toString()
        when (loginWay) {
            LOGIN_BY_CODE -> {
                if (verCode.isNullOrEmpty()) {
                    toast(R.string.u_verification_code_hint)
                    return false
                }
            }

            LOGIN_BY_PS -> {
                if (ps.isNullOrEmpty()) {
                    toast(R.string.u_input_ps)
                    return false
                }
            }

            LOGIN_BY_PS_CODE -> {
                if (verCode.isNullOrEmpty()) {
                    toast(R.string.u_verification_code_hint)
                    return false
                }
                if (ps.isNullOrEmpty()) {
                    toast(R.string.u_input_ps)
                    return false
                }
            }
        }

        if (!binding.cbAgreement.isChecked) {
            Toast.makeText(this, "未同意用户协议", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun toast(@StringRes resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    }

    /**
     * 获取验证码
     */
    private fun getSmsCode(phone: String?, verifyCode: String?, roundVerify: String?) {
        // The button stays disabled through the request and the whole countdown to block repeat
        // requests; a failure re-enables it at once. The view model receives the constant 1 as its
        // last argument.
        lifecycleScope.launch {
            loadingDialog.show()
            binding.tvGetCode.isEnabled = false
            val success = viewModel.getSmsCode(phone, verifyCode, roundVerify, 1)
            loadingDialog.dismiss()
            if (!success) {
                Toast.makeText(this@LoginActivity, "获取验证码失败", Toast.LENGTH_SHORT).show()
                binding.tvGetCode.isEnabled = true
                return@launch
            }
            // Counts from 120 down to 0 inclusive, so 121 one-second ticks. The coroutine belongs
            // to lifecycleScope and stops if the activity is destroyed.
            for (i in 120 downTo 0) {
                binding.tvGetCode.text = String.format("重新发送(%ds)", i)
                delay(1000)
            }
            binding.tvGetCode.text = getString(R.string.u_get_verification_code)
            binding.tvGetCode.isEnabled = true
        }

    }

    /**
     * 切换登录方式
     */
    private fun changeLoginMode(loginModel: Int) {
        // Resets passwordVisibility; only the password form also resets the eye icon.
        passwordVisibility = false
        if (loginModel == LOGIN_BY_CODE) {  //手机号码+短信验证码登录
            binding.tvAccount.text = getString(R.string.u_phone)
            binding.etAccount.hint = getString(R.string.u_phone_hint)
            // Uses a numeric keyboard for the phone field in the code form and a text keyboard for
            // the account field in the password form.
            binding.etAccount.inputType = InputType.TYPE_CLASS_NUMBER
            binding.tvSmsCode.visibility = View.VISIBLE
            binding.groupSms.visibility = View.VISIBLE
            binding.tvPsCode.visibility = View.GONE
            binding.groupPs.visibility = View.GONE
            binding.tvLoginBy.text = getString(R.string.u_login_by_password)
            binding.tvForgetPs.visibility = View.GONE
            if (viewModel.appPasswdLogin()) {
                binding.tvLoginBy.visibility = View.VISIBLE
            } else {
                binding.tvLoginBy.visibility = View.GONE
            }
        } else if (loginModel == LOGIN_BY_PS) {   //登录账号+登录密码
            binding.tvAccount.text = getString(R.string.u_account)
            binding.etAccount.hint = getString(R.string.u_account_hint)
            binding.etAccount.inputType = InputType.TYPE_CLASS_TEXT
            binding.tvSmsCode.visibility = View.GONE
            binding.groupSms.visibility = View.GONE
            binding.tvPsCode.visibility = View.VISIBLE
            binding.groupPs.visibility = View.VISIBLE
            binding.tvLoginBy.text = getString(R.string.u_login_by_code)
            binding.tvLoginBy.visibility = View.VISIBLE
            binding.tvForgetPs.visibility = View.VISIBLE
            binding.imvVisiblePs.setImageResource(R.drawable.u_ps_invisible)
        } else if (loginModel == LOGIN_BY_PS_CODE) {   //登录账号+账号密码+短信验证码
            // The combined form hides the switch link, so loginWay stays LOGIN_BY_PS_CODE for the
            // life of the screen.
            binding.tvAccount.text = getString(R.string.u_phone)
            binding.etAccount.hint = getString(R.string.u_phone_hint)
            binding.etAccount.inputType = InputType.TYPE_CLASS_PHONE or InputType.TYPE_CLASS_TEXT
            binding.tvSmsCode.visibility = View.VISIBLE
            binding.groupSms.visibility = View.VISIBLE
            binding.tvPsCode.visibility = View.VISIBLE
            binding.groupPs.visibility = View.VISIBLE
            binding.tvLoginBy.visibility = View.GONE
            binding.tvForgetPs.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 防止重复点击：距上次点击超过 time 毫秒（或是 Checkable 控件）才响应
     */
    private inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
        // Each click is reported to AutoTrackerAgent before throttling, so dropped taps are still
        // tracked. Checkable views skip the throttle. For example, with taps at 0, 600 and 1200
        // ms, the 600 ms tap is dropped and the 1200 ms tap runs.
        setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

}
