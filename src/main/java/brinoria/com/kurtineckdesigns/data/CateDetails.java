package brinoria.com.kurtineckdesigns.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A category saved on the phone for offline mode.
 */
@DatabaseTable(tableName = "catedetails")
public class CateDetails {
    /**
     * The database assigns the id on create.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String cate;
    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public CateDetails() {
    }
}
