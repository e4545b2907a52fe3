/*
 * Shows a review summary header: a review count title, the overall score to one decimal, a rating
 * bar, and three progress bars with percentage labels. The init block inflates the layout and
 * binds it, so bind is ready before any setData call. setData picks one of two modes. When
 * isClothingCategory is not 1 and a rule exists, the bars show positive, neutral and negative rule
 * counts. Otherwise they show the small, true-to-size and large fit counts out of allSize.
 * setRatingPercent makes the same choice again to turn those counts into percentages that add up
 * to 100.
 */
package com.ralravo.kt_review.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralravo.kt_beans.GoodsReviewBean
import com.valvato.app.ralravo.R
import app.binding.ReviewRatingBinding
import java.math.BigDecimal

class GoodsDetailRatingItemView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrStyle: Int = 0
) : ConstraintLayout(context, attrs, defAttrStyle) {


    private lateinit var bind: ReviewRatingBinding

    init {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.layout_review_head_info, this)
        bind = ReviewRatingBinding.bind(this)
    }

    /**
     * A null bean returns at once and leaves every view as it was.
     */
    fun setData(bean: GoodsReviewBean?) {
        if (null == bean) return;
        val countText =
            context.getString(R.string.goods_detail_review_num, bean.reviewCount.toString())
        bind.reviewTitleText.text = countText

        bind.reviewPointText.text = String.format("%.1f", bean.rateOverall)

        bind.ratingBar.setSelectedNumber(bean.rateOverall)

        val all = bean.allSize
        val rule = bean.reviewRuleRate
        //非服装类且有评分规则时，按好评/中评/差评展示
        if (bean.isClothingCategory != 1 && null != rule) {
            // All three bars share the sum of the rule counts as their max, so each one shows its
            // share of the total.
            bind.smallProgress.max = rule.high + rule.middle + rule.low
            bind.equalProgress.max = rule.high + rule.middle + rule.low
            bind.largeProgress.max = rule.high + rule.middle + rule.low
            bind.ratingDescText.setText(R.string.review_rate_desc)
            bind.smallText.setText(R.string.review_rate_positive)
            bind.okText.setText(R.string.review_rate_neutral)
            bind.largeText.setText(R.string.review_rate_negative)


            bind.smallProgress.progress = rule.high
            bind.equalProgress.progress = rule.middle
            bind.largeProgress.progress = rule.low

        } else {
            // In fit mode all three bars share allSize as their max.
            bind.smallProgress.max = all
            bind.equalProgress.max = all
            bind.largeProgress.max = all
            bind.ratingDescText.setText(R.string.review_fit_desc)
            bind.smallText.setText(R.string.review_overall_fit_small)
            bind.okText.setText(R.string.review_overall_fit_true)
            bind.largeText.setText(R.string.review_overall_fit_large)


            bind.smallProgress.progress = bean.small
            bind.equalProgress.progress = bean.ok
            bind.largeProgress.progress = bean.big

        }
        setRatingPercent(bean)

    }

    private fun setRatingPercent(bean: GoodsReviewBean){
        // This check reads allSize in both modes, so the labels are left unchanged whenever
        // allSize is zero or negative.
        if (bean.allSize <= 0) {
            return  //处理分母为0
        }
        try {

            val largeMap: MutableMap<TextView, Int> = HashMap()
            val rule=bean.reviewRuleRate
            var total = bean.allSize
            if (bean.isClothingCategory != 1 && null != rule) {
                total = rule.high + rule.middle + rule.low
                largeMap.put(bind.smallPercentText, rule.high)
                largeMap.put(bind.equalPercentText, rule.middle)
                largeMap.put(bind.largePercentText, rule.low)
            } else {
               largeMap.put(bind.smallPercentText, bean.small)
                largeMap.put(bind.equalPercentText, bean.ok)
                largeMap.put(bind.largePercentText, bean.big)
            }


            //从小到大排序
            val keyValueList = ArrayList(largeMap.entries)



            // Sorting from smallest to largest lets the largest count take the remainder. With
            // counts 1, 1 and 1 out of 3, the labels read 33%, 33% and 34%, so they always add up
            // to 100.
            keyValueList.sortWith { e1, e2 ->
                e1.value.compareTo(e2.value)
            }

            //最小的两个
            val entryFirst =  keyValueList[0]
            val entrySecond =  keyValueList[1]
            val entryThird =  keyValueList[2]
             // If the rule total is 0, BigDecimal.divide throws ArithmeticException, and the catch
             // below only prints it, which leaves the labels unchanged.
             val firstPercent= calculatePercent(entryFirst.value, total);
             val secondPercent= calculatePercent(entrySecond.value,  total);
                //最大的一个，百分比是100减去前两个百分比
             val thirPercent = 100 - firstPercent - secondPercent;
            entryFirst.key.text="$firstPercent%"
            entrySecond.key.text="$secondPercent%"
            entryThird.key.text="$thirPercent%"


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Divides to two decimals, rounding toward zero, then multiplies by 100. For example, 7 of 9
     * gives 0.77 and returns 77, and 1 of 200 gives 0.00 and returns 0.
     */
    fun calculatePercent(size: Int, allSize: Int): Int {
        val part = BigDecimal(size.toString())

        val whole = BigDecimal(allSize.toString())
        //保留2位小数，向下取整（往0靠近）
        val ratio = part.divide(whole, 2, BigDecimal.ROUND_DOWN)
        val hundred = BigDecimal(100.toString())
        //结果0.08*100=8
        return ratio.multiply(hundred).toInt()
    }
}
