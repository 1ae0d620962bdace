/*
 * Item container whose clone returns a new ItemList holding the same Item references, not copies
 * of them.
 */
package collections;

import androidx.camera.core.impl.r0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ItemList extends r0<Item> {
    public ItemList(Item... itemArr) {
        // A null array makes Arrays.asList throw NullPointerException, while calling with no
        // arguments adds nothing.
        this.a.addAll(Arrays.asList(itemArr));
    }

    @Override
    public ItemList clone() {
        ItemList itemList = new ItemList();
        List unmodifiableList = Collections.unmodifiableList(new ArrayList(this.a));
        itemList.a.addAll(unmodifiableList);
        return itemList;
    }
}
