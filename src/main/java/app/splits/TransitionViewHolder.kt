/*
 * Row holder for sport transition headers that exposes its binding to onBindViewHolder.
 */
package app.splits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantCardBinding

class TransitionViewHolder(val binding: VariantCardBinding) :
    RecyclerView.ViewHolder(binding.asLinearLayout())
