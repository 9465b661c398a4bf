/*
 * A builder that copies its message before changing it and then appends the given items to it.
 */
package unnamed;

import java.util.ArrayList;

public final class ListPresenter extends LiteBuilder {

    public ListPresenter(BaseMessage view) {
        super(view);
    }

    public final void updateList(ArrayList item) {
        copyOnWrite();
        ((ItemListMessage) this.instance).addItems(item);
    }
}
