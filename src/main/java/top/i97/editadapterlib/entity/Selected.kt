/*
 * Open base class giving subclasses a mutable selection flag, initially false.
 */
package top.i97.editadapterlib.entity

open class Selected {
    var isSelected: Boolean = false
}
