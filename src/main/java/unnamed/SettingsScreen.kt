/*
 * Draws the settings page as one column: a title bar with an optional back button, the user id
 * row, and a white list of rows for the three text pages, the version and the optional clear
 * action. settingsRow draws each row and makes it clickable only when it is given an action.
 * openTextDetail starts the text page with the row's title as the "title" extra. The back button
 * and the clear row appear only when their callbacks are non-null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.TextDetailActivity
import com.priratra.chengziqipao.api.manager.TokenManager

/**
 * The settings page (AppScaffoldContent2's SettingsState): the logged-in user's id, the about,
 * user agreement and privacy policy pages (TextDetailActivity, which loads each title's asset),
 * the app's version, and the clear button.
 */
@Composable
fun SettingsScreen(onBack: (() -> Unit)?, onClear: (() -> Unit)?) {
    val context = LocalContext.current
    // Read once per entry: the id is saved by the login at start, the version is the package's.
    val userId = remember { TokenManager.getInstance(context).userId }
    // runCatching turns a failed package lookup into null instead of letting the exception escape
    // the composition.
    val versionName = remember {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF6F6F6))) {
        Row(Modifier.fillMaxWidth().background(Color.White).height(52.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, "返回") }
            Text("设置", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
            // No login yet (or the token was refused): the id row says so.
            Text("用户ID：" + (userId?.takeIf { it.isNotBlank() } ?: "未登录"), fontSize = 16.sp)
        }
        Spacer(Modifier.height(12.dp))
        Column(Modifier.fillMaxWidth().background(Color.White)) {
            // Each row's label is also the title extra that is sent, so renaming a label changes
            // what openTextDetail passes on.
            for (title in listOf("关于我们", "用户协议", "隐私政策")) {
                settingsRow(title, null) { openTextDetail(context, title) }
                // A divider follows every text row, including the last, which separates it from
                // the version row.
                HorizontalDivider(color = Color(0xFFEEEEEE))
            }
            // No action is passed, so the version row is not clickable; a null version is shown as
            // an empty value.
            settingsRow("当前版本", versionName ?: "", null)
            // This divider is drawn only together with the clear row, so without onClear the list
            // ends on the version row.
            if (onClear != null) {
                HorizontalDivider(color = Color(0xFFEEEEEE))
                settingsRow("清除阅读记录和书架", null, onClear)
            }
        }
    }
}

/** One row of the settings list: title, an optional value on the right; clickable when it has an action. */
@Composable
private fun settingsRow(title: String, value: String?, onClick: (() -> Unit)?) {
    val base = Modifier.fillMaxWidth()
    // clickable comes before padding in the modifier chain, so the whole padded row responds to
    // taps.
    Row(
        (if (onClick != null) base.clickable(onClick = onClick) else base).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the free width, which pushes the value to the right edge.
        Text(title, Modifier.weight(1f), fontSize = 16.sp)
        if (value != null) Text(value, color = Color(0xFF888888), fontSize = 14.sp)
    }
}

/** TextDetailActivity shows the asset of the three known titles. */
private fun openTextDetail(context: Context, title: String) {
    // The activity is started from the composition's context, and the title is the only extra it
    // receives.
    context.startActivity(Intent(context, TextDetailActivity::class.java).putExtra("title", title))
}
