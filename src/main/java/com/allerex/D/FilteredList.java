package com.allerex.D;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * The rows behind a table, with the filter they were loaded with: matches(x) says whether x still
 * matches it, so an edited element can stay or leave the list.
 */
public final class FilteredList<T>
  extends ArrayList<T> {

  private static final long serialVersionUID = 1L;

  private final Predicate<T> filter;

  public FilteredList( final Predicate<T> filter ) {
    this.filter = filter;
  }

  public final boolean matches( final T element ) {
    return this.filter.test( element );
  }

}
