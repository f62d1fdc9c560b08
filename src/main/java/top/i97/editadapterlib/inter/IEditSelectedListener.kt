package top.i97.editadapterlib.inter

interface IEditSelectedListener {
    /**
     * 进入编辑模式回调
     */
    fun onLongClickEnterEditMode()

    /**
     * 选择多选框回调
     *
     * @param count 数量
     */
    fun onSelectedItemCount(count: Int)
}
