// Stand-in for the CAS ads SDK (not served): what the completion listener is handed.
package com.cleversolutions.ads;

public class InitialConfiguration {

    final MediationManager manager;

    public InitialConfiguration(MediationManager manager) {
        this.manager = manager;
    }

    public String getError() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public boolean isConsentRequired() {
        return false;
    }

    public MediationManager getManager() {
        return manager;
    }
}
