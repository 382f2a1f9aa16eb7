/*
 * Keeps the saved values of DateCellMapper.mapDateCell, including an iterator and destination
 * collections, so that mapping can pause and resume. invokeSuspend stores the incoming value,
 * marks the label and re-enters the mapper.
 */
package app.custo5;

import app.collections.ImmutableList;
import app.page.PlaceHolder;

import com.lanbedor.kustom.engine.model.dataholders.CellColor;
import com.lanbedor.kustom.engine.model.dataholders.ContentDateCell;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DateCellsContinuation extends ContinuationImpl {
    /**
     * Mapper whose mapDateCell is re-entered; it is set once in the constructor.
     */
    public final DateCellMapper mapper;
    public Object result;
    public int state;
    public String label;
    public ContentDateCell dateCell;
    public List cells;
    public List mappedCells;
    public ContentPageSource source;
    public CellColor cellColor;
    public ImmutableList colors;
    public PlaceHolder placeHolder;
    public Collection destination;
    public Iterator iterator;
    public Collection collection;
    public int index;

    public DateCellsContinuation(DateCellMapper dateCellMapper, Continuation continuation) {
        super(continuation);
        this.mapper = dateCellMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The int argument is 0 and every other argument is null, so this continuation is the only
        // argument that carries data.
        return this.mapper.mapDateCell(null, null, null, null, 0, null, null, null, null, this);
    }
}
