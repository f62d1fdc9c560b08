/*
 * Adds a selection mode to a BaseQuickAdapter of Selected items: getCheckBox and getHideView
 * supply views that are shown only in edit mode, and taps are routed by mode. The click listeners
 * are set once per view holder and read currentMode at click time, so a mode change only needs a
 * rebind. Each selection change reports the new selected count to editSelectedListener.
 */
package top.i97.editadapterlib.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import top.i97.editadapterlib.entity.Selected
import top.i97.editadapterlib.inter.IEditKernelView
import top.i97.editadapterlib.inter.IEditSelectedListener

/**
 * A BaseQuickAdapter with an edit mode (0x0202): rows show their checkbox and a tap toggles the row;
 * normal mode (0x0101): a tap is an item click. With an [editSelectedListener], a long press enters edit mode.
 */
abstract class BaseQuickEditModeAdapter<T : Selected, K : BaseViewHolder>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, K>(layoutResId, data), IEditKernelView<K> {

    companion object {
        const val NORMAL_MODE = 0x0101
        const val EDIT_MODE = 0x0202
    }

    var currentMode: Int = NORMAL_MODE
        private set

    var editSelectedListener: IEditSelectedListener? = null

    protected abstract fun convertView(holder: K, item: T)

    /** The delete endpoint's parameter for the selected rows. */
    open fun getDeleteParams(): String = ""

    /** Leaving edit mode clears the selection. */
    fun changeMode(mode: Int) {
        // Unknown modes and the current mode are ignored, so repeated calls neither rebind nor
        // clear anything.
        if (mode != NORMAL_MODE && mode != EDIT_MODE || mode == currentMode) return
        currentMode = mode
        // Leaving edit mode goes through unSelectedAllItem, which also rebinds and reports a count
        // of 0.
        if (mode == NORMAL_MODE) unSelectedAllItem() else notifyDataSetChanged()
    }

    fun selectedAllItem() = selectAll(true)

    fun unSelectedAllItem() = selectAll(false)

    fun removeSelectedItem() {
        data.removeAll { it.isSelected }
        // The rows left are unselected already, so this call only rebinds and reports 0.
        selectAll(false)
    }

    private fun selectAll(selected: Boolean) {
        data.forEach { it.isSelected = selected }
        notifyDataSetChanged()
        // Selecting all of five rows reports 5.
        editSelectedListener?.onSelectedItemCount(if (selected) data.size else 0)
    }

    override fun convert(holder: K, item: T) {
        val checkBox = getCheckBox(holder)
        val edit = currentMode == EDIT_MODE
        // The checkbox takes no touches, so a tap reaches the row listener, which toggles the
        // item.
        checkBox.isClickable = false
        checkBox.isFocusable = false
        checkBox.visibility = if (edit) View.VISIBLE else View.GONE
        getHideView(holder).visibility = checkBox.visibility
        // Outside edit mode the box is unchecked even if item.isSelected is still true.
        checkBox.isChecked = edit && item.isSelected
        convertView(holder, item)
    }

    override fun onItemViewHolderCreated(viewHolder: K, viewType: Int) {
        viewHolder.itemView.setOnClickListener { v ->
            val position = viewHolder.adapterPosition - headerLayoutCount
            if (position !in data.indices) return@setOnClickListener
            if (currentMode == EDIT_MODE) toggleItem(position)
            else if (getOnItemClickListener() != null) setOnItemClick(v, position)
        }
        viewHolder.itemView.setOnLongClickListener { v ->
            val position = viewHolder.adapterPosition - headerLayoutCount
            val listener = editSelectedListener
            when {
                position !in data.indices || currentMode != NORMAL_MODE -> false
                listener != null -> {
                    // A long press in normal mode with a listener switches to edit mode and
                    // selects the pressed row. In edit mode a long press returns false.
                    changeMode(EDIT_MODE)
                    listener.onLongClickEnterEditMode()
                    toggleItem(position)
                    true
                }
                getOnItemLongClickListener() != null -> setOnItemLongClick(v, position)
                else -> false
            }
        }
    }

    private fun toggleItem(position: Int) {
        data[position].isSelected = !data[position].isSelected
        // The header offset is added back so the right adapter row is refreshed.
        notifyItemChanged(position + headerLayoutCount)
        editSelectedListener?.onSelectedItemCount(data.count { it.isSelected })
    }
}
