package com.fz.imageloader

/**
 * Which corners a rounded-corner request rounds.
 */
enum class CornerType {
    ALL,
}
