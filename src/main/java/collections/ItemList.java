package collections;

import androidx.camera.core.impl.MultiValueSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ItemList extends MultiValueSet<Item> {
    public ItemList(Item... itemArr) {
        addAll(Arrays.asList(itemArr));
    }

    @Override
    public ItemList clone() {
        ItemList itemList = new ItemList();
        List unmodifiableList = Collections.unmodifiableList(new ArrayList(getAllItems()));
        itemList.addAll(unmodifiableList);
        return itemList;
    }
}
