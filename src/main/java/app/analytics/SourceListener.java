/*
 * Consumer that forwards each value it receives to its SourceBinder as a SwitchTask. Index 0
 * treats the value as a ConfigRequest and uses case 10; any other index treats it as a Config and
 * uses case 11.
 */
package app.analytics;

public final class SourceListener implements Consumer {
    public final int index;
    public final SourceBinder source;

    public SourceListener(SourceBinder source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final void accept(Object raw) {
        switch (this.index) {
            case 0:
                ConfigRequest request = (ConfigRequest) raw;
                this.source.submit(new SwitchTask(10, this, request));
                return;
            default:
                Config config = (Config) raw;
                this.source.submit(new SwitchTask(11, this, config));
                return;
        }
    }
}
