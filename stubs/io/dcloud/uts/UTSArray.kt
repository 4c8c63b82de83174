package io.dcloud.uts

/** Stand-in for the UTS runtime (host program): the array type that UTS code hands around. */
open class UTSArray<E> : ArrayList<E>()

fun <E> utsArrayOf(vararg elements: E): UTSArray<E> = UTSArray<E>().apply { addAll(elements) }
