package com.evsanor.pressreader.android.publications.view

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * The RecyclerView calls of the search lists under the short names their code gives them
 * (NAMES.md 4.3), each the public call it stands for. They keep those lines as written.
 */

internal fun RecyclerView.J0(index: Int) = removeItemDecorationAt(index)

internal fun RecyclerView.p(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

internal fun RecyclerView.r(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

internal fun RecyclerView.K0(listener: RecyclerView.OnScrollListener) = removeOnScrollListener(listener)

internal fun RecyclerView.P0(position: Int) = scrollToPosition(position)

internal fun RecyclerView.l0(child: View): RecyclerView.ViewHolder = getChildViewHolder(child)

internal fun RecyclerView.LayoutManager.E0(state: Parcelable?) = onRestoreInstanceState(state)

internal fun RecyclerView.LayoutManager.F0(): Parcelable? = onSaveInstanceState()

/** The layout manager is attached to its list's window. */
internal val RecyclerView.LayoutManager.i: Boolean
    get() = isAttachedToWindow
