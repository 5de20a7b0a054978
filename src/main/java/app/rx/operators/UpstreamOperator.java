/*
 * Base for Maybe operators that keep their upstream MaybeSource in a final field.
 */
package app.rx.operators;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

abstract class UpstreamOperator<T, R> extends Maybe<R> {
  protected final MaybeSource<T> source;

  UpstreamOperator(MaybeSource<T> source) {
    this.source = source;
  }
}
