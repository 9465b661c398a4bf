/*
 * Passes each indexed float write to FloatSinkHost.applyValue along with the host held here.
 */
package unnamed;

public final class FloatSinkAdapter extends FloatSink {
    public final FloatSinkHost host;

    public FloatSinkAdapter(FloatSinkHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void setValue(int index, float value) {
        FloatSinkHost.applyValue(host, index, value);
    }
}
