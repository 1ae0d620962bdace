/*
 * Row holder for the split header layout; it does not keep the binding.
 */
package app.splits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoleTogglesBinding

class SplitHeaderViewHolder(binding: RoleTogglesBinding) :
    RecyclerView.ViewHolder(binding.asLinearLayout())
