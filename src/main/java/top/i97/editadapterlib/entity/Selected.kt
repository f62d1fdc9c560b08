package top.i97.editadapterlib.entity

class Selected {
    var isSelected: Boolean = false
}
