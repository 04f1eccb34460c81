/*
 * Merges the app package's binding mapper into the data binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanmevik.app153025.DataBinderMapperImpl());
  }
}
