/*
 * Immutable holder for one media DataSource reference, fixed at construction.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

public final class DataSourceHolder {
    public final DataSource dataSource;

    public DataSourceHolder(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
