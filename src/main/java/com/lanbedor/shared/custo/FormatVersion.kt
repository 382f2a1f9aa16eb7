/*
 * Known format versions, declared in ascending order, so enum comparison follows version order.
 */
package com.lanbedor.shared.custo

enum class FormatVersion {
    V10,
    V11,
    V12,
    V13,
}
