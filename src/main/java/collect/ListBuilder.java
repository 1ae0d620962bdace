package collect;

import java.util.ArrayList;
import java.util.List;

/** Collects values in the order they are added (MainActivityComponent's view model keys). */
public final class ListBuilder {
  public final List<Object> list = new ArrayList<>();

  /**
   * Returns this so calls chain; add order and duplicates are kept.
   */
  public ListBuilder add(Object value) {
    list.add(value);
    return this;
  }
}
