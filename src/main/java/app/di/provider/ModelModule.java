/*
 * A single static provider that builds a new ModelImpl on each call.
 */
package app.di.provider;

import model.Model;
import model.ModelImpl;

public abstract class ModelModule {
    static Model provideModel() {
        return new ModelImpl();
    }
}
