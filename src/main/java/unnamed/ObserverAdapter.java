package unnamed;

/**
 * type chooses which snapshot field goes to which listener method.
 */
public final class ObserverAdapter implements EventAction {
    public final int type;
    public final StateSnapshot src;

    public ObserverAdapter(StateSnapshot src, int type) {
        this.type = type;
        this.src = src;
    }

    @Override
    public final void accept(Object event) {
        int countState = this.type;
        StateSnapshot src = this.src;
        StateListener listener = (StateListener) event;

        switch (countState) {
            case 0:
                listener.update(src.count);
                return;

            case 1:
                {
                    boolean flag = src.flag;
                    listener.updateWithFlag(src.values, flag);
                    return;
                }

            case 2:
                listener.setValue(src.values);
                return;

            case 3:
                listener.addItem(src.size);
                return;

            case 4:
                listener.setItems(src.getItems());
                return;

            case 5:
                listener.setTotal(src.total);
                return;

            case 6:
                listener.setState(src.name);
                return;

            case 7:
                listener.setEnabled(src.name);
                return;

            // Any type outside 0–7 lands here. The cast throws ClassCastException if the held item
            // is not an IconState.
            default:
                listener.setIcon((IconState) src.holder.item);
                return;
        }
    }
}
