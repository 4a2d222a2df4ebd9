/*
 * Holds the app's session and catalogue state in one Android ViewModel. That state covers login
 * status with a 30-day expiry, a daily use counter, the phone number, premium and login-prompt
 * flags, fixed lists of hairstyles and hair colours, and bitmaps and flags passed between screens.
 * Login, counter and phone values are read from the AppPrefs SharedPreferences at construction and
 * written back by login and decrementRemainingTimes, while the flows and LiveData hold the
 * in-memory copy that screens observe. Property initializers and the init block run top to bottom,
 * so sharedPref must exist before the flows seeded from it. Many members at the end are extra
 * names for the same objects, so a write through one is seen through all of them.
 */
package com.alvelor.top

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvelor.top.model.Hairstyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar
import java.util.Date

/**
 * As an AndroidViewModel it receives the Application, which lets it open SharedPreferences without
 * an Activity; the instance survives configuration changes, so in-memory state here outlives a
 * rotated screen but is rebuilt from preferences in a new process.
 */
class SharedData(application: Application) : AndroidViewModel(application) {

    /**
     * The premium flag starts false and is never read from preferences, so each new instance
     * begins as non-premium; login forces it back to false, and callers set it through isPremium
     * or isVip.
     */
    private val _isPremium = MutableStateFlow(false)
    val isPremiumFlow: StateFlow<Boolean> = _isPremium.asStateFlow()
    /**
     * Hands out the mutable flow itself, unlike isPremiumFlow, so a value assigned here is exactly
     * what isPremiumFlow collectors receive.
     */
    val isPremium: MutableStateFlow<Boolean> get() = _isPremium
    /**
     * Starts false; the init block raises it when the stored login is missing or lapsed, and
     * requestLogin, showLoginPromptNow, hideLoginPrompt and login move it afterwards.
     */
    private val _showLoginPrompt = MutableStateFlow(false)
    val showLoginPromptFlow: StateFlow<Boolean> = _showLoginPrompt.asStateFlow()
    private val _phoneNumber = MutableStateFlow("")
    /**
     * The mutable flow is shared directly; assigning to it changes what screens show but writes
     * nothing to SharedPreferences, which only login does under the user_phone key.
     */
    val phoneNumberFlow = _phoneNumber
    /**
     * Replaces the colour whose name equals colorName with what withSelected(true) returns; other
     * entries pass through untouched, so a colour selected earlier stays selected unless
     * clearHairColorSelection runs first. An unknown name changes no entry but still reassigns the
     * list, which notifies observers, and a null list is assigned back as null. LiveData value
     * assignment must happen on the main thread.
     */
    fun selectHairColor(colorName: String) {
        // 更新 _hairColorsMutable LiveData
        val currentColors = _hairColorsMutable.value
        _hairColorsMutable.value = currentColors?.map { color ->
            if (color.name == colorName) {
                color.withSelected(true)
            } else {
                color
            }
        }
    }

    /**
     * Declared before _isLoggedIn and remainingTimesState because Kotlin runs property
     * initializers in source order and both call into this field while being built; placed below
     * them it would still be null at that moment. Keys used here: is_logged_in, login_time,
     * user_phone, remainingTimes and lastUpdateDate.
     */
    internal val sharedPref: SharedPreferences =
        application.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    // 使用私有的可变状态流
    private val _isLoggedIn = MutableStateFlow(checkLoggedIn())

    // 暴露不可变的状态流
    val isLoggedInFlow: StateFlow<Boolean> = _isLoggedIn.asStateFlow()
    /**
     * Mutable view of the flow behind isLoggedInFlow; within this class only construction and
     * login change it, so a session that passes the 30-day mark while this instance lives keeps
     * reading true.
     */
    val isLoggedIn: MutableStateFlow<Boolean>
        get() = _isLoggedIn

    /**
     * Seeded once from getRemainingTimes at construction, so the daily refill shows up when a new
     * instance is built, not at midnight while this one is alive; remainingTimes and
     * remainingCount are this same LiveData.
     */
    val remainingTimesState = MutableLiveData(getRemainingTimes())
    val remainingTimes: MutableLiveData<Int> = remainingTimesState

    /**
     * Takes one use off the in-memory count and persists the result with the current time, which
     * getRemainingTimes later compares by calendar day. There is no floor: a null value counts as
     * 0, and 0 becomes -1. Example: 3 becomes 2, stored as remainingTimes=2 with lastUpdateDate
     * set to now.
     */
    fun decrementRemainingTimes() {
        val current = remainingTimesState.value ?: 0
        val newValue = current - 1

        // 更新内存中的值
        remainingTimesState.value = newValue

        // 更新SharedPreferences
        sharedPref.edit().apply {
            putInt("remainingTimes", newValue)
            // 同时更新最后使用日期
            putLong("lastUpdateDate", System.currentTimeMillis())
            // Both keys go out in one edit, so the count and its timestamp are written together;
            // apply() updates the in-memory preference map at once and writes to disk in the
            // background.
            apply()
        }
    }

    /**
     * Clears the prompt flag unconditionally; login calls it after marking the user logged in, and
     * hideLoginDialog forwards here.
     */
    fun hideLoginPrompt() {
        _showLoginPrompt.value = false
    }

    /**
     * Raises the prompt only when both gates fail: logged out and not premium shows it, while a
     * logged-out premium user sees nothing. It reads the in-memory flows, not preferences, so the
     * 30-day expiry is not re-checked here.
     */
    fun requestLogin() {
        if (!isLoggedIn.value && !isPremium.value) {
            _showLoginPrompt.value = true
        }
    }

    /**
     * Recomputes login state from preferences on each call without touching any flow. A missing
     * login_time defaults to 0, making the elapsed time the whole current epoch, so the check
     * fails even when is_logged_in is true.
     */
    fun checkLoggedIn(): Boolean {
        val isSaved = sharedPref.getBoolean("is_logged_in", false)
        val loginTime = sharedPref.getLong("login_time", 0)
        // The L suffix keeps the product in Long: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, which
        // is above Int's maximum of 2,147,483,647 and would overflow as Int arithmetic.
        val expirationTime = 30L * 24 * 60 * 60 * 1000 // 30 days in milliseconds

        // The bound is inclusive, so exactly 30 days after login_time still counts as logged in; a
        // clock set back before login_time gives a negative difference, which also passes.
        return isSaved && (System.currentTimeMillis() - loginTime <= expirationTime)
    }

    /**
     * Returns 5 when no use has been stored. It also returns 5 when the last use fell on an
     * earlier calendar day and the count had reached 0 or below; otherwise it returns the saved
     * count. A positive count from an earlier day carries over, e.g. 2 left yesterday still reads
     * 2 today. A refill is only returned, not written back; the next decrement writes from it.
     */
    fun getRemainingTimes(): Int {
        val savedRemaining = sharedPref.getInt("remainingTimes", 5)
        val lastUpdateDate = sharedPref.getLong("lastUpdateDate", 0)

        // lastUpdateDate is written only by decrementRemainingTimes, so 0 means no use was ever
        // recorded and the saved count is ignored in favour of the full 5.
        if (lastUpdateDate == 0L) {
            return 5
        }

        // Both calendars use the device's default time zone, so same day here follows local
        // midnight.
        val lastUpdateCalendar = Date(lastUpdateDate)
        val now = Calendar.getInstance()
        val lastUpdate = Calendar.getInstance().apply {
            time = lastUpdateCalendar
        }

        // Year must match as well as day of year, otherwise day 10 of one year would equal day 10
        // of the next.
        val isSameDay = now.get(Calendar.YEAR) == lastUpdate.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == lastUpdate.get(Calendar.DAY_OF_YEAR)

        // Example: saved 0 with last use yesterday gives 5; saved 0 with last use earlier today
        // gives 0; saved -1, reached by decrementing past zero, with last use yesterday gives 5.
        return if (!isSameDay && savedRemaining <= 0) {
            5
        } else {
            savedRemaining
        }
    }

    // 初始化时加载手机号
    init {
        // Runs after the properties declared above it and before those declared below, so it may
        // touch only sharedPref and the phone, premium and prompt flows. _isPremium still holds
        // its initial false here, so the prompt is raised exactly when the stored login is missing
        // or older than 30 days.
        loadPhoneNumber()
        if (!checkLoggedIn() && !_isPremium.value) {
            _showLoginPrompt.value = true
        }
    }

    /**
     * getString is typed nullable, so the elvis turns null into an empty string and the flow never
     * holds null; a missing key also yields the empty default.
     */
    private fun loadPhoneNumber() {
        val phone = sharedPref.getString("user_phone", "") ?: ""
        _phoneNumber.value = phone
    }

    // login方法，接收可选的手机号参数
    fun login(phone: String? = null) {
        // 保存登录状态和信息
        sharedPref.edit().apply {
            // Persists the session flag and a fresh login_time, restarting the 30-day window, and
            // a null phone leaves any stored user_phone in place. The flows are then brought in
            // line: logged in, phone replaced only when given, premium reset to false, prompt
            // hidden. Nothing waits for the disk write, though later reads of sharedPref in this
            // process see the new values at once.
            putBoolean("is_logged_in", true)
            putLong("login_time", System.currentTimeMillis())
            // 如果提供了手机号，也保存
            phone?.let { putString("user_phone", it) }
            apply()
            apply()
        }

        // 更新登录状态
        _isLoggedIn.value = true

        // 如果提供了手机号，更新手机号状态
        phone?.let {
            // Only a non-null phone replaces the shown number, so login() with no argument keeps
            // whatever loadPhoneNumber or an earlier login put there.
            _phoneNumber.value = it
        }

        // 重置高级用户状态
        _isPremium.value = false

        // 关闭登录提示
        hideLoginPrompt()

        Log.d("SharedData", "User logged in")
    }

    // LiveData for Hairstyle
    private val _hairstylesMutable = MutableLiveData<List<Hairstyle>>(
        listOf(
            // 女性男发型
            Hairstyle("female", "f13", "short", false, "https://www.app-images.example/images/hairstyles2/female/f13.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f14", "short", false, "https://www.app-images.example/images/hairstyles2/female/f14.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f20", "short", false, "https://www.app-images.example/images/hairstyles2/female/f20.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f45", "short", false, "https://www.app-images.example/images/hairstyles2/female/f45.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f25", "short", false, "https://www.app-images.example/images/hairstyles2/female/f25.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f28", "short", false, "https://www.app-images.example/images/hairstyles2/female/f28.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f2", "short", false, "https://www.app-images.example/images/hairstyles2/female/f2.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f39", "short", false, "https://www.app-images.example/images/hairstyles2/female/f39.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f44", "short", false, "https://www.app-images.example/images/hairstyles2/female/f44.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f42", "short", false, "https://www.app-images.example/images/hairstyles2/female/f42.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f21", "long", false, "https://www.app-images.example/images/hairstyles2/female/f21.jpg".toUri(),"bangs", category = "1"),
            Hairstyle("female", "f4", "short", false, "https://www.app-images.example/images/hairstyles2/female/f4.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f7", "short", false, "https://www.app-images.example/images/hairstyles2/female/f7.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f79", "long", false, "https://www.app-images.example/images/hairstyles2/female/f79.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f124", "short", false, "https://www.app-images.example/images/hairstyles2/female/f124.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f135", "short", false, "https://www.app-images.example/images/hairstyles2/female/f135.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f126", "short", false, "https://www.app-images.example/images/hairstyles2/female/f126.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f82", "long", false, "https://www.app-images.example/images/hairstyles2/female/f82.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f84", "long", false, "https://www.app-images.example/images/hairstyles2/female/f84.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f86", "long", false, "https://www.app-images.example/images/hairstyles2/female/f86.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f90", "short", false, "https://www.app-images.example/images/hairstyles2/female/f90.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f121", "short", false, "https://www.app-images.example/images/hairstyles2/female/f121.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f125", "short", false, "https://www.app-images.example/images/hairstyles2/female/f125.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f144", "short", false, "https://www.app-images.example/images/hairstyles2/female/f144.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f138", "short", false, "https://www.app-images.example/images/hairstyles2/female/f138.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f134", "short", false, "https://www.app-images.example/images/hairstyles2/female/f134.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f71", "long", false, "https://www.app-images.example/images/hairstyles2/female/f71.jpg".toUri(), "nobangs", category = "1"),
            Hairstyle("female", "f72", "long", false, "https://www.app-images.example/images/hairstyles2/female/f72.jpg".toUri(), "nobangs", category = "1"),
            Hairstyle("female", "f75", "long", false, "https://www.app-images.example/images/hairstyles2/female/f75.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f77", "long", false, "https://www.app-images.example/images/hairstyles2/female/f77.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f47", "short", false, "https://www.app-images.example/images/hairstyles2/female/f47.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f149", "short", false, "https://www.app-images.example/images/hairstyles2/female/f149.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f140", "short", false, "https://www.app-images.example/images/hairstyles2/female/f140.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f141", "short", false, "https://www.app-images.example/images/hairstyles2/female/f141.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f145", "short", false, "https://www.app-images.example/images/hairstyles2/female/f145.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f147", "short", false, "https://www.app-images.example/images/hairstyles2/female/f147.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f139", "short", false, "https://www.app-images.example/images/hairstyles2/female/f139.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f150", "short", false, "https://www.app-images.example/images/hairstyles2/female/f150.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f137", "short", false, "https://www.app-images.example/images/hairstyles2/female/f137.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f92", "long", false, "https://www.app-images.example/images/hairstyles2/female/f92.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f60", "long", false, "https://www.app-images.example/images/hairstyles2/female/f60.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f61", "short", false, "https://www.app-images.example/images/hairstyles2/female/f61.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f51", "long", false, "https://www.app-images.example/images/hairstyles2/female/f51.jpg".toUri(), "nobangs", category = "1"),
            Hairstyle("female", "f52", "long", false, "https://www.app-images.example/images/hairstyles2/female/f52.jpg".toUri(), "nobangs", category = "1"),
            Hairstyle("female", "f95", "short", false, "https://www.app-images.example/images/hairstyles2/female/f95.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f96", "short", false, "https://www.app-images.example/images/hairstyles2/female/f96.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f100", "short", false, "https://www.app-images.example/images/hairstyles2/female/f100.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f104", "short", false, "https://www.app-images.example/images/hairstyles2/female/f104.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f101", "short", false, "https://www.app-images.example/images/hairstyles2/female/f101.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f112", "short", false, "https://www.app-images.example/images/hairstyles2/female/f112.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f105", "short", false, "https://www.app-images.example/images/hairstyles2/female/f105.jpg".toUri(), "bangs", category = "1"),
            Hairstyle("female", "f116", "short", false, "https://www.app-images.example/images/hairstyles2/female/f116.jpg".toUri(), "bangs", category = "1"),
            // 女型女发型
            Hairstyle("female", "25_II", "long", false, "https://www.app-images.example/images/hairstyles/25_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "17_II", "long", false, "https://www.app-images.example/images/hairstyles/17_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "3_II", "long", false, "https://www.app-images.example/images/hairstyles/3_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "5_II", "long", false, "https://www.app-images.example/images/hairstyles/5_II.jpg".toUri() , "nobangs", category = "2"),
            Hairstyle("female", "15_II", "short", false, "https://www.app-images.example/images/hairstyles/bak-0305/15_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "10_II", "short", false, "https://www.app-images.example/images/hairstyles/10_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "21_II", "short", false, "https://www.app-images.example/images/hairstyles/21_II.jpg".toUri() , "nobangs",category = "2"),
            Hairstyle("female", "29_II", "long", false, "https://www.app-images.example/images/hairstyles/29_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "27_II", "long", false, "https://www.app-images.example/images/hairstyles/27_II.jpg".toUri(), "bangs",category = "2"),
            Hairstyle("female", "26_II", "long", false, "https://www.app-images.example/images/hairstyles/26_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "13_II", "long", false, "https://www.app-images.example/images/hairstyles/13_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "11_II", "long", false, "https://www.app-images.example/images/hairstyles/11_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "0_II", "short", false, "https://www.app-images.example/images/hairstyles/0_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "24_II", "short", false, "https://www.app-images.example/images/hairstyles/24_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "22_II", "short", false, "https://www.app-images.example/images/hairstyles/22_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "23_II", "short", false, "https://www.app-images.example/images/hairstyles/23_II.jpg".toUri() , "bangs", category = "2"),
            Hairstyle("female", "7_II", "long", false, "https://www.app-images.example/images/hairstyles/7_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "1_II", "long", false, "https://www.app-images.example/images/hairstyles/1_II.jpg".toUri(),"nobangs", category = "2"),
            Hairstyle("female", "12_II", "long", false, "https://www.app-images.example/images/hairstyles/12_II.jpg".toUri(),"nobangs", category = "2"),
            Hairstyle("female", "14_II", "long", false, "https://www.app-images.example/images/hairstyles/14_II.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "28_II", "short", false, "https://www.app-images.example/images/hairstyles/28_II.jpg".toUri(), "bangs",category = "2"),
            Hairstyle("female", "8_II", "long", false, "https://www.app-images.example/images/hairstyles/8_II.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "2_II", "long", false, "https://www.app-images.example/images/hairstyles/2_II.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "4_II", "long", false, "https://www.app-images.example/images/hairstyles/4_II.jpg".toUri(), "nobangs", category = "2"),
            Hairstyle("female", "30_II", "long", false, "https://www.app-images.example/images/hairstyles/30_II.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "6_II", "long", false, "https://www.app-images.example/images/hairstyles/6_II.jpg".toUri() ,"nobangs", category = "2"),
            Hairstyle("female", "9_II", "long", false, "https://www.app-images.example/images/hairstyles/9_II.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "5-2", "long", false, "https://www.app-images.example/images/hairstyles/5-2.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "5-3", "long", false, "https://www.app-images.example/images/hairstyles/5-3.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "5-19", "long", false, "https://www.app-images.example/images/hairstyles/5-19.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "5-21", "long", false, "https://www.app-images.example/images/hairstyles/5-21.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "13-5", "long", false, "https://www.app-images.example/images/hairstyles/13-5.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "6-1", "long", false, "https://www.app-images.example/images/hairstyles/6-1.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "8-1", "long", false, "https://www.app-images.example/images/hairstyles/8-1.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "7-4", "long", false, "https://www.app-images.example/images/hairstyles/7-4.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "7-5", "long", false, "https://www.app-images.example/images/hairstyles/7-5.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "8-19", "long", false, "https://www.app-images.example/images/hairstyles/8-19.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "9-4", "long", false, "https://www.app-images.example/images/hairstyles/9-4.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "9-11", "long", false, "https://www.app-images.example/images/hairstyles/9-11.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "9-12", "long", false, "https://www.app-images.example/images/hairstyles/9-12.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "15-17", "short", false, "https://www.app-images.example/images/hairstyles/15-17.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "15-18", "short", false, "https://www.app-images.example/images/hairstyles/15-18.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "20-11", "long", false, "https://www.app-images.example/images/hairstyles/20-11.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "9-22", "long", false, "https://www.app-images.example/images/hairstyles/9-22.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "9-17", "long", false, "https://www.app-images.example/images/hairstyles/9-17.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "1", "long", false, "https://www.app-images.example/images/hairstyles/1.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "3", "long", false, "https://www.app-images.example/images/hairstyles/3.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "2", "long", false, "https://www.app-images.example/images/hairstyles/2.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "0", "short", false, "https://www.app-images.example/images/hairstyles/0.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "10", "short", false, "https://www.app-images.example/images/hairstyles/10.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "15", "short", false, "https://www.app-images.example/images/hairstyles/15.jpg".toUri() ,"bangs", category = "2"),
            Hairstyle("female", "13", "long", false, "https://www.app-images.example/images/hairstyles/13.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "6", "long", false, "https://www.app-images.example/images/hairstyles/6.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "5", "long", false, "https://www.app-images.example/images/hairstyles/5.jpg".toUri(), "nobangs",category = "2"),
            Hairstyle("female", "4", "long", false, "https://www.app-images.example/images/hairstyles/4.jpg".toUri(),"bangs", category = "2"),
            Hairstyle("female", "11", "long", false, "https://www.app-images.example/images/hairstyles/11.jpg".toUri(), "bangs",category = "2"),
            // 男性女发型
            Hairstyle("male", "m29", "short", false, "https://www.app-images.example/images/hairstyles2/male/m29.jpg".toUri() , "nobangs", category = "2", name = "美式圆寸"),
            Hairstyle("male", "m1", "long", false, "https://www.app-images.example/images/hairstyles2/male/m1.jpg".toUri(), "nobangs", category = "2", name = "蓬松背头"),
            Hairstyle("male", "m2", "long", false, "https://www.app-images.example/images/hairstyles2/male/m2.jpg".toUri(), "bangs", category = "2", name = "凌乱微分"),
            Hairstyle("male", "m4", "long", false, "https://www.app-images.example/images/hairstyles2/male/m4.jpg".toUri(), "bangs", category = "2", name = "纹理三七"),
            Hairstyle("male", "m6", "long", false, "https://www.app-images.example/images/hairstyles2/male/m6.jpg".toUri(), "bangs", category = "2", name = "短微分碎盖"),
            Hairstyle("male", "m10", "long", false, "https://www.app-images.example/images/hairstyles2/male/m10.jpg".toUri(), "bangs", category = "2", name = "括号刘海"),
            Hairstyle("male", "m11", "short", false, "https://www.app-images.example/images/hairstyles2/male/m11.jpg".toUri(), "nobangs", category = "2", name = "纹理前刺"),
            Hairstyle("male", "m15", "short", false, "https://www.app-images.example/images/hairstyles2/male/m15.jpg".toUri(), "nobangs", category = "2", name = "基础前刺"),
            Hairstyle("male", "m16", "long", false, "https://www.app-images.example/images/hairstyles2/male/m16.jpg".toUri(), "nobangs", category = "2", name = "湿发侧背"),
            Hairstyle("male", "m20", "short", false, "https://www.app-images.example/images/hairstyles2/male/m20.jpg".toUri(), "nobangs", category = "2", name = "偏分三七"),
            Hairstyle("male", "m25", "short", false, "https://www.app-images.example/images/hairstyles2/male/m25.jpg".toUri(), "nobangs", category = "2", name = "韩式小平头"),
            Hairstyle("male", "m26", "long", false, "https://www.app-images.example/images/hairstyles2/male/m26.jpg".toUri(), "bangs", category = "2", name = "韩式三七分"),
            Hairstyle("male", "m61", "long", false, "https://www.app-images.example/images/hairstyles2/male/m61.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m62", "long", false, "https://www.app-images.example/images/hairstyles2/male/m62.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m63", "long", false, "https://www.app-images.example/images/hairstyles2/male/m63.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m64", "long", false, "https://www.app-images.example/images/hairstyles2/male/m64.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m66", "short", false, "https://www.app-images.example/images/hairstyles2/male/m66.jpg".toUri(), "nobangs", category = "2"),
            Hairstyle("male", "m76", "short", false, "https://www.app-images.example/images/hairstyles2/male/m76.jpg".toUri(),"nobangs", category = "2"),
            Hairstyle("male", "m77", "long", false, "https://www.app-images.example/images/hairstyles2/male/m77.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m81", "long", false    , "https://www.app-images.example/images/hairstyles2/male/m81.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m36", "long", false, "https://www.app-images.example/images/hairstyles2/male/m36.jpg".toUri(), "bangs" ,category = "2"),
            Hairstyle("male", "m45", "long", false, "https://www.app-images.example/images/hairstyles2/male/m45.jpg".toUri(), "bangs",category = "2"),
            Hairstyle("male", "m38", "short", false, "https://www.app-images.example/images/hairstyles2/male/m38.jpg".toUri(), "bangs" , category = "2"),
            Hairstyle("male", "m46", "short", false, "https://www.app-images.example/images/hairstyles2/male/m46.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m42", "short", false, "https://www.app-images.example/images/hairstyles2/male/m42.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m53", "short", false, "https://www.app-images.example/images/hairstyles2/male/m53.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m50", "long", false, "https://www.app-images.example/images/hairstyles2/male/m50.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m54", "long", false, "https://www.app-images.example/images/hairstyles2/male/m54.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m56", "long", false, "https://www.app-images.example/images/hairstyles2/male/m56.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m55", "long", false, "https://www.app-images.example/images/hairstyles2/male/m55.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "m52", "long", false, "https://www.app-images.example/images/hairstyles2/male/m52.jpg".toUri(), "bangs" , category = "2"),
            Hairstyle("male", "m49", "long", false, "https://www.app-images.example/images/hairstyles2/male/m49.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_0_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_0_II.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_1_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_1_II.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_2_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_2_II.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_3_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_3_II.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_4_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_4_II.jpg".toUri(), "nobangs", category = "2"),
            Hairstyle("male", "mail_5_II", "long", false, "https://www.app-images.example/images/hairstyles/mail_5_II.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_0", "long", false, "https://www.app-images.example/images/hairstyles/mail_0.jpg".toUri(), "bangs", category = "2"),
            Hairstyle("male", "mail_6", "long", false, "https://www.app-images.example/images/hairstyles/mail_6.jpg".toUri(), "bangs", category = "2"),

            )
    )
    /**
     * Exposes the catalogue as mutable LiveData, so the hairstylesMutable alias and any caller can
     * replace the list. Each entry passes a gender string, an id, a length word, a false flag, an
     * image Uri made by toUri, a bangs or nobangs marker and a category string, with a display
     * name on some male entries. The list is built in memory at construction and never read from
     * preferences.
     */
    val hairstyles: MutableLiveData<List<Hairstyle>> = _hairstylesMutable

    /**
     * Passes every entry through withSelected(false). When the LiveData holds null, the elvis
     * returns before assigning, so observers are not notified; clearHairColorSelection instead
     * assigns null back in that case.
     */
    fun clearHairstyleSelection() {
        val currentHairstyles = _hairstylesMutable.value
        val updatedHairstyles = currentHairstyles?.map { it.withSelected(false) }
        _hairstylesMutable.value = updatedHairstyles ?: return
    }

    // LiveData for HairColor
    private val _hairColorsMutable = MutableLiveData<List<HairColor>>(
        listOf(
            HairColor("ziranhei", false, "自然黑", "https://www.app-images.example/images/color/ziranhei.jpg".toUri()),
            HairColor("bohemanbo", false, "薄荷曼波", "https://www.app-images.example/images/color/bohemanbo.jpg".toUri()),
            HairColor("shajin", false, "砂金", "https://www.app-images.example/images/color/shajin.jpg".toUri()),
            HairColor("jinju", false, "金橘", "https://www.app-images.example/images/color/jinju.jpg".toUri()),
            HairColor("fenzi", false, "粉紫", "https://www.app-images.example/images/color/fenzi.jpg".toUri()),
            HairColor("haiwanghong", false, "海王红", "https://www.app-images.example/images/color/haiwanghong.jpg".toUri()),
            HairColor("gaojilenghui", false, "高级冷灰", "https://www.app-images.example/images/color/gaojilenghui.jpg".toUri()),
            HairColor("xiangyuzi", false, "香芋紫", "https://www.app-images.example/images/color/xiangyuzi.jpg".toUri()),
            HairColor("niuyouguo", false, "牛油果", "https://www.app-images.example/images/color/niuyouguo.jpg".toUri()),
            HairColor("chelizi", false, "车厘子", "https://www.app-images.example/images/color/chelizi.jpg".toUri()),
            HairColor("lanzi", false, "蓝紫", "https://www.app-images.example/images/color/lanzi.jpg".toUri()),
            HairColor("shumeihong", false, "树莓红", "https://www.app-images.example/images/color/shumeihong.jpg".toUri()),
            HairColor("lizi", false, "栗紫", "https://www.app-images.example/images/color/lizi.jpg".toUri()),
            HairColor("yinghuafen", false, "樱花粉", "https://www.app-images.example/images/color/yinghuafen.jpg".toUri()),
            HairColor("naichajin", false, "奶茶金", "https://www.app-images.example/images/color/naichajin.jpg".toUri()),
            HairColor("yamalv", false, "亚麻绿", "https://www.app-images.example/images/color/yamalv.jpg".toUri()),
            HairColor("chazong", false, "茶棕", "https://www.app-images.example/images/color/chazong.jpg".toUri()),
            HairColor("putaozi", false, "葡萄紫", "https://www.app-images.example/images/color/putaozi.jpg".toUri()),
            HairColor("piaofa", false, "漂发", "https://www.app-images.example/images/color/piaofa.jpg".toUri()),
            HairColor("mitangchunzong", false, "蜜糖醇棕", "https://www.app-images.example/images/color/mitangchunzong.jpg".toUri()),
            HairColor("jiangguohongzong", false, "浆果红棕", "https://www.app-images.example/images/color/jiangguohongzong.jpg".toUri()),
            HairColor("zangju", false, "脏橘", "https://www.app-images.example/images/color/zangju.jpg".toUri()),
            HairColor("huizong", false, "灰棕", "https://www.app-images.example/images/color/huizong.jpg".toUri()),
            HairColor("wu", false, "取消", "https://www.app-images.example/images/color/wu.jpg".toUri())
        )
    )
    /**
     * Colour catalogue exposed as mutable LiveData; each entry carries a key, a false flag, a
     * display label and a swatch Uri, and selectHairColor matches its argument against each
     * entry's name property.
     */
    val hairColors: MutableLiveData<List<HairColor>> = _hairColorsMutable

    /**
     * Turns the flag off on every colour; a null list maps to null and is assigned back, which
     * still notifies observers.
     */
    fun clearHairColorSelection() {
        val currentHairColors = _hairColorsMutable.value
        _hairColorsMutable.value = currentHairColors?.map { it.withSelected(false) }
    }

    // Gender enum
    enum class Gender { MALE, FEMALE }

    /**
     * Starts as FEMALE; genderMutable is the same LiveData, and toggleGender delegates to
     * SharedDataAction.
     */
    private val _gender = MutableLiveData<Gender>(Gender.FEMALE)
    val gender: MutableLiveData<Gender> = _gender

    /**
     * Writes the Compose state that showImageSourceDialog also returns, so a composable reading
     * that name sees the same true or false.
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    // MutableStateFlow for FaceData
    private val _faceDataPending = MutableStateFlow(false)
    /**
     * The same object as _faceDataPending, typed read-only; it turns true on the first
     * setFaceData, and this class has no path that sets it back to false.
     */
    val faceDataPendingFlow: StateFlow<Boolean> = _faceDataPending
    private val _faceData = MutableStateFlow<FaceDataWrapper?>(null)
    /**
     * Null until setFaceData or the faceData property setter supplies a wrapper; each later call
     * replaces it.
     */
    val faceDataFlow: StateFlow<FaceDataWrapper?> = _faceData

    /**
     * The pending flag is set before the data, so a collector of faceDataPendingFlow can see true
     * while faceDataFlow still holds the previous value, which is null on the first call.
     */
    fun setFaceData(faceData: FaceDataWrapper) {
        _faceDataPending.value = true
        _faceData.value = faceData
    }

    // LiveData for Hairstyle Detail
    private val _hairstyleDetailMutable = MutableLiveData<Bitmap?>(null)
    /**
     * setHairstyleDetail, previewBitmap, coloredBitmap and hairstyleDetailMutable all reach this
     * one LiveData.
     */
    val hairstyleDetail: MutableLiveData<Bitmap?> = _hairstyleDetailMutable

    // LiveData for Hair Color Detail
    private val _colorDetailMutable = MutableLiveData<Bitmap?>(null)
    /**
     * colorDetailMutable, originalBitmap and coloringBaseBitmap are this same LiveData, so a photo
     * set under any of those names is what the others return.
     */
    val colorDetail: MutableLiveData<Bitmap?> = _colorDetailMutable

    // LiveData for Login Method
    private val _faceDetectedMutable = MutableLiveData<Bitmap?>(null)
    /**
     * Holds a nullable Bitmap starting at null; faceDetectedMutable and faceBitmap are the same
     * object.
     */
    val faceDetected: MutableLiveData<Bitmap?> = _faceDetectedMutable

    private val _colorPickedMutable = MutableLiveData<Bitmap?>(null)
    /**
     * colorPickedMutable is the same LiveData; no method of this class writes it.
     */
    val colorPicked: MutableLiveData<Bitmap?> = _colorPickedMutable

    private val _hairstyleSavedMutable = MutableLiveData<Bitmap?>(null)
    /**
     * hairstyleSavedMutable is the same LiveData; no method of this class writes it.
     */
    val hairstyleSaved: MutableLiveData<Bitmap?> = _hairstyleSavedMutable

    // LiveData for Dialog Visibility
    private val _dialogVisibleMutable = MutableLiveData<Boolean>(false)
    /**
     * Starts false; dialogVisibleMutable is the same object.
     */
    val dialogVisible: MutableLiveData<Boolean> = _dialogVisibleMutable

    // LiveData for Login Result
    private val _loginResultMutable = MutableLiveData<Boolean?>(null)
    /**
     * Three states: null until something assigns true or false; loginResultMutable is the same
     * object.
     */
    val loginResult: MutableLiveData<Boolean?> = _loginResultMutable

    // MutableState for Loading
    private val _loadingState = mutableStateOf(false)
    /**
     * A Compose MutableState rather than LiveData, so composables reading it recompose on change
     * without observeAsState; setLoading and showImageSourceDialog reach this same state.
     */
    val loadingState: MutableState<Boolean> get() = _loadingState
    /**
     * Raises the prompt without the logged-in and premium checks that requestLogin applies;
     * showLoginPrompt forwards here.
     */
    fun showLoginPromptNow() {
        _showLoginPrompt.value = true
    }
    // Other names the screens and the action classes use for the members above (the same objects).
    @JvmField val loginResultMutable: MutableLiveData<Boolean?> = loginResult
    @JvmField val hairstylesMutable: MutableLiveData<List<Hairstyle>> = hairstyles
    @JvmField val hairstyleDetailMutable: MutableLiveData<Bitmap?> = hairstyleDetail
    @JvmField val colorDetailMutable: MutableLiveData<Bitmap?> = colorDetail
    @JvmField val genderMutable: MutableLiveData<Gender> = gender
    @JvmField val dialogVisibleMutable: MutableLiveData<Boolean> = dialogVisible
    @JvmField val faceDetectedMutable: MutableLiveData<Bitmap?> = faceDetected
    @JvmField val colorPickedMutable: MutableLiveData<Bitmap?> = colorPicked
    @JvmField val hairstyleSavedMutable: MutableLiveData<Bitmap?> = hairstyleSaved
    // the photo shown in the hairstyle box / face-shape screen
    val faceBitmap: MutableLiveData<Bitmap?> get() = faceDetected
    // the hair-colour screen: result shown, and the photo it is coloured from
    val previewBitmap: MutableLiveData<Bitmap?> get() = hairstyleDetail
    /**
     * previewBitmap, coloredBitmap and hairstyleDetail are one LiveData, so storing a coloured
     * result here also replaces the preview, and vice versa.
     */
    val coloredBitmap: MutableLiveData<Bitmap?> get() = hairstyleDetail
    /**
     * originalBitmap and coloringBaseBitmap both resolve to colorDetail; being getters, each read
     * returns that one LiveData.
     */
    val originalBitmap: MutableLiveData<Bitmap?> get() = colorDetail
    val coloringBaseBitmap: MutableLiveData<Bitmap?> get() = colorDetail
    /**
     * Uses LiveData's value setter, which requires the main thread; the bitmap reaches observers
     * of hairstyleDetail, previewBitmap and coloredBitmap alike.
     */
    fun setHairstyleDetail(bitmap: Bitmap?) { hairstyleDetail.value = bitmap }
    /**
     * Assigning through this name changes the displayed count but not the remainingTimes
     * preference, which only decrementRemainingTimes writes.
     */
    val remainingCount: MutableLiveData<Int> get() = remainingTimes
    /**
     * Read-only view of the prompt flag; showLoginPrompt and hideLoginDialog change it.
     */
    val showLoginDialog: StateFlow<Boolean> get() = showLoginPromptFlow
    val phoneNumber: MutableStateFlow<String> get() = phoneNumberFlow
    /**
     * Another mutable name for the premium flow; while it holds true, requestLogin does not raise
     * the prompt, until login resets it to false.
     */
    val isVip: MutableStateFlow<Boolean> get() = isPremium
    // the login gate before an upload
    val uploadEnabled: StateFlow<Boolean> get() = isLoggedInFlow
    // the sheet that offers camera or gallery opens on the loading flag
    val showImageSourceDialog: MutableState<Boolean> get() = loadingState
    /**
     * Forwards to clearHairColorSelection, which assigns null back for a null list rather than
     * returning early as clearHairstyleSelection does.
     */
    fun resetHairColorSelected() = clearHairColorSelection()
    fun resetHairstyleSelected() = clearHairstyleSelection()
    fun showLoginPrompt() = showLoginPromptNow()
    fun hideLoginDialog() = hideLoginPrompt()
    /**
     * Returns a fresh preference check but does not store it in isLoggedIn, so the flow can still
     * read true after this returns false for an expired login.
     */
    fun checkLoginState() = checkLoggedIn()
    /**
     * Delegates to SharedDataAction with this ViewModel and the number 5. With no import naming
     * it, the unqualified name resolves within com.alvelor.top, while logout names the
     * com.alvelor.top.screens class explicitly.
     */
    fun toggleGender() { SharedDataAction(this, 5).invoke() }
    /**
     * Builds the screens-package SharedDataAction with this ViewModel, a new mutableStateOf(true)
     * and the number 2, invokes it and returns its result; no method of this class clears the
     * login keys itself.
     */
    fun logout() = com.alvelor.top.screens.SharedDataAction(this, mutableStateOf(true), 2).invoke()
    @set:JvmName("assignFaceData")
    var faceData: FaceDataWrapper?
        get() = faceDataFlow.value
        set(value) { value?.let { setFaceData(it) } }
    // the code appended to the device id sent as openid ("<ANDROID_ID>^<code>"); nothing sets it
    val userCode = MutableStateFlow("")
    /**
     * Read-only view of userCode, so it always holds the same string, starting empty.
     */
    val elderlyName: StateFlow<String> get() = userCode
}
