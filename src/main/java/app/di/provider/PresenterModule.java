/*
 * A single provider that returns a new ModelImpl, typed as Model, per call.
 */
package app.di.provider;

import model.Model;
import model.ModelImpl;

public abstract class PresenterModule {
    static Model providePresenter() {
        return new ModelImpl();
    }
}
