/*
 * Renders one of three Compose contents chosen by variant: a pull-to-refresh indicator, or a
 * synopsis block with a bold heading above at most four lines of description. payload is cast to
 * the type the variant expects: PullToRefreshState for 0, BookSummary for 1 and BookDetail for any
 * other value. A mismatched payload therefore throws ClassCastException during composition. For
 * the indicator, labelColor and textColor serve as its container and content colors.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary

/**
 * Compose lambda 合并类（ComposeFunction3）。
 *
 *   variant 0: PullToRefreshDefaults 内部的指示器内容
 *   variant 1: CrawlerAudioBookDetail — 简介区块
 *   variant 2: AudioBookDetailScreen — 简介区块
 */
class SecondaryScreenLambda(
    /** 参与分支的非 Compose 对象 */
    private val payload: Any,
    private val labelColor: androidx.compose.ui.graphics.Color,
    private val textColor: androidx.compose.ui.graphics.Color,
    private val variant: Int
) {
    /**
     * Builds variant 0 with state placed as payload, which keeps the PullToRefreshState cast in
     * invoke valid.
     */
    constructor(labelColor: Color, textColor: Color, state: PullToRefreshState) :
        this(state, labelColor, textColor, 0)

    @Composable
    operator fun invoke(isRefreshing: Boolean = false) {
        // Every variant other than 0 and 1 takes the else branch, not only 2.
        when (variant) {
            // Only variant 0 uses isRefreshing. The other variants ignore it.
            0 -> PullToRefreshDefaults.Indicator(
                state = payload as PullToRefreshState,
                isRefreshing = isRefreshing,
                containerColor = labelColor,
                color = textColor
            )
            1 -> {
                // A null description shows a short placeholder, whereas the BookDetail branch
                // substitutes a longer sample synopsis.
                val text = (payload as BookSummary).description ?: "暂无简介"
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("简介", color = labelColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(8.dp))
                    // Text past four lines is cut with an ellipsis; at 24 sp line height the body
                    // is at most 96 sp tall.
                    Text(
                        text,
                        color = textColor,
                        fontSize = 15.sp,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
            }
            else -> {
                // The layout matches variant 1 and differs only in payload type and fallback text,
                // so a layout change must be made in both branches.
                val detail = payload as BookDetail
                val text = detail.description
                    ?: "命运翻涌，爱恨交错。主角在层层迷雾里寻找真相，也在一次次选择中改写人生。"
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("简介", color = labelColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text,
                        color = textColor,
                        fontSize = 15.sp,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
            }
        }
    }
}
