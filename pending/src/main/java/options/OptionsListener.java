package options;

import tuner.TunerOptions;

public interface OptionsListener {
    /**
     * Receives the updated TunerOptions; implementations decide how to apply them.
     */
    void onOptionsChanged(TunerOptions tunerOptions);
}
