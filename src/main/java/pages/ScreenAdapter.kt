/*
 * Supplies onboarding pages to a pager, each built in code as a vertical stack with a looping
 * animation over a text block. Binding a page sets its background, loads and starts its animation,
 * and joins its strings into one text.
 */
package pages

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

class PapCtaDataUIModel(
    val animationId: Int, val heading: Int, val subHeading: String, val step: String,
    val gradientBackground: Int, val additionalInfo: String? = null
)

class ScreenAdapter(var items: List<PapCtaDataUIModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        // The -1 values mean MATCH_PARENT. ViewPager2 rejects pages that do not fill it.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        orientation = LinearLayout.VERTICAL
        // A repeat count of -1 loops the animation forever.
        addView(LottieAnimationView(context).apply { repeatCount = -1 }, 200, 200)
        addView(TextView(context))
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as LinearLayout) {
        val item = items[position]
        setBackgroundResource(item.gradientBackground)
        (getChildAt(0) as LottieAnimationView).run {
            setAnimation(item.animationId)
            // Tags each animation by position so it can be found later, for example position 2
            // gives PAP_ONBOARDING_ITEM_PREFIX2.
            tag = "PAP_ONBOARDING_ITEM_PREFIX$position"
            playAnimation()
        }
        (getChildAt(1) as TextView).text =
            listOfNotNull(item.step, context.getString(item.heading), item.subHeading, item.additionalInfo).joinToString("\n")
    }
}
