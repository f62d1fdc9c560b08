package top.i97.editadapterlib.inter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface IEditKernelView<in K : BaseViewHolder> {

    /**
     * 获取多选框
     *
     * @param helper holder类
     */
    fun getCheckBox(helper: K): CheckBox

    /**
     * 获取需要隐藏的View
     *
     * @param helper holder类
     */
    fun getHideView(helper: K): View
}
