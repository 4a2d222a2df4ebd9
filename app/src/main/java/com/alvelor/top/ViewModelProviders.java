package com.alvelor.top;

public final class ViewModelProviders implements x1.e_2, A1.a_2 {
    /**
     * Both fields are mutable and start null until assigned.
     */
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider sharedDataProvider;
}
