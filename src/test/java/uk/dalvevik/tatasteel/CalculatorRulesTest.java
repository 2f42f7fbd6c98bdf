/*
 * Each test reads rows through the DatabaseCopier instance's DAO and predicts which ids a
 * calculator should list, either with expectedIds or by scanning the rows. It then runs
 * CompressionCalculator or BendingCalculator directly and compares the results. Filters are
 * changed by committing string values to the default SharedPreferences before a calculation. Where
 * the list should depend only on the filters, the loads and lengths are tiny. startApp launches
 * the activity before each test, so the calculators and the preferences have a Context.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.dalvevik.tatasteel.db.DatabaseCopier;
import uk.dalvevik.tatasteel.db.PropertySet;
import uk.dalvevik.tatasteel.models.BendingCalculator;
import uk.dalvevik.tatasteel.models.BendingInput;
import uk.dalvevik.tatasteel.models.BendingOutput;
import uk.dalvevik.tatasteel.models.CompressionCalculator;
import uk.dalvevik.tatasteel.models.CompressionInput;
import uk.dalvevik.tatasteel.models.CompressionOutput;

/**
 * The rules both calculators rest on, checked against the database rows: grades, one row a size,
 * eight rows at most, the size, utilisation and availability filters, the deflection limit and the
 * class 4 sections that carry nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {
    private MainActivity main;

    @Before
    public void startApp() {
        main = Screens.startMain();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(main);
    }

    /**
     * Rows of one section type, matched against the type column by its raw value through
     * findByType. expectedIds relies on these rows arriving in the same order the calculators read
     * them.
     */
    static List<PropertySet> rows(MainActivity main, Section section) {
        return DatabaseCopier.Companion.getInstance(main).getRoomDatabase().propertySetDao().findByType(section.getRawValue());
    }

    /** What a load every row carries lists: the first row of each size, if made in the grade and in the size range, eight at most. */
    private static List<Integer> expectedIds(List<PropertySet> rows, Function<PropertySet, Integer> category, float min, float max) {
        List<Integer> ids = new ArrayList<>();
        PropertySet previous = null;
        for (PropertySet row : rows) {
            // A row starts a new size when its height or breadth differs from the last size seen,
            // so rows of one size must be adjacent. previous moves on every new size, even one
            // that is not kept, and stops moving once eight ids are held. For rows A1 and A2 of
            // one size with A1 not made, neither id is listed.
            boolean newSize = previous == null || !row.getHeight().equals(previous.getHeight()) || !row.getBreadth().equals(previous.getBreadth());
            if (newSize && ids.size() < 8) {
                // A category of 0 means the size is not made in that grade. Both ends of the
                // height range are inclusive.
                if (category.apply(row) > 0 && row.getHeight() >= min && row.getHeight() <= max) {
                    ids.add(row.getId());
                }
                previous = row;
            }
        }
        return ids;
    }

    /**
     * The same buckling length is used for both axes.
     */
    private List<CompressionOutput> axial(Section section, Grade grade, float load, float length) {
        return new CompressionCalculator().calculate(new CompressionInput(section, grade, load, length, length), main);
    }

    /**
     * The same value is used for both the permanent and the variable load.
     */
    private List<BendingOutput> bending(Section section, Grade grade, float span, float load) {
        return new BendingCalculator().calculate(new BendingInput(section, grade, span, load, load), main);
    }

    /**
     * Each output must be either a CompressionOutput or a BendingOutput; anything else fails the
     * cast.
     */
    private static List<Integer> ids(List<?> outputs) {
        List<Integer> ids = new ArrayList<>();
        for (Object output : outputs) {
            ids.add(output instanceof CompressionOutput
                    ? ((CompressionOutput) output).getResult().getId() : ((BendingOutput) output).getResult().getId());
        }
        return ids;
    }

    @Test
    public void aGradeListsTheFirstRowOfEachSizeItIsMadeInUpToEight() {
        List<PropertySet> shs = rows(main, Section.shs);
        List<Integer> s355 = expectedIds(shs, PropertySet::getAvailabilityClassifications355, 0, 400);
        List<Integer> s460 = expectedIds(shs, PropertySet::getAvailabilityClassifications460, 0, 400);
        // S355 must reach the cap of eight and S460 must list fewer, so the grade is shown to
        // change the list.
        assertEquals(8, s355.size());
        assertTrue(s460.size() < s355.size());

        // An axial load of 0.001 over 0.1, and a bending span of 0.1 under 0.001, are small enough
        // that only grade, size and the cap decide the ids.
        assertEquals(s355, ids(axial(Section.shs, Grade.s355, 0.001f, 0.1f)));
        assertEquals(s355, ids(bending(Section.shs, Grade.s355, 0.1f, 0.001f)));
        assertEquals(s460, ids(axial(Section.shs, Grade.s460, 0.001f, 0.1f)));
        assertEquals(expectedIds(rows(main, Section.ehs), PropertySet::getAvailabilityClassifications420, 0, 400),
                ids(bending(Section.ehs, Grade.s420, 0.1f, 0.001f)));
    }

    @Test
    public void allGradesMergesTheThreeListsInIdOrder() {
        // The all-grades list must equal the three single-grade lists joined and sorted by row id.
        // Whole axial outputs are compared, so each one's grade and figures must match as well.
        List<CompressionOutput> merged = new ArrayList<>();
        for (Grade grade : new Grade[] {Grade.s355, Grade.s420, Grade.s460}) {
            merged.addAll(axial(Section.rhs, grade, 200f, 3f));
        }
        // List.sort is stable, so a row listed under several grades keeps the order S355, S420,
        // S460 among its copies.
        merged.sort(Comparator.comparing(output -> output.getResult().getId()));
        List<CompressionOutput> all = axial(Section.rhs, Grade.all, 200f, 3f);
        assertEquals(merged, all);

        List<BendingOutput> bendingAll = bending(Section.chs, Grade.all, 4f, 3f);
        List<Integer> mergedIds = new ArrayList<>();
        for (Grade grade : new Grade[] {Grade.s355, Grade.s420, Grade.s460}) {
            mergedIds.addAll(ids(bending(Section.chs, grade, 4f, 3f)));
        }
        // Bending compares ids only, so the order among equal ids does not matter here.
        Collections.sort(mergedIds);
        assertEquals(mergedIds, ids(bendingAll));
    }

    @Test
    public void sizeAndUtilisationFiltersBoundTheList() {
        // commit writes at once, so the next calculation already sees heights bounded to 100
        // through 250, the same bounds expectedIds uses.
        prefs().edit().putString("kFilterMinSize", "100").putString("kFilterMaxSize", "250").commit();
        assertEquals(expectedIds(rows(main, Section.shs), PropertySet::getAvailabilityClassifications355, 100, 250),
                ids(axial(Section.shs, Grade.s355, 0.001f, 0.1f)));
        assertEquals(expectedIds(rows(main, Section.rhs), PropertySet::getAvailabilityClassifications355, 100, 250),
                ids(bending(Section.rhs, Grade.s355, 0.1f, 0.001f)));

        // With the range back at 0 to 400, a load of 1500 over 3 must leave three to seven
        // results. The limit is then taken from a row strictly inside the list; for five rows that
        // is index 2.
        prefs().edit().putString("kFilterMinSize", "0").putString("kFilterMaxSize", "400").commit();
        List<CompressionOutput> unfiltered = axial(Section.shs, Grade.s355, 1500f, 3f);
        assertTrue(unfiltered.size() > 2 && unfiltered.size() < 8);
        float limit = unfiltered.get(unfiltered.size() / 2).getUtilisation();
        prefs().edit().putString("kFilterMaxUtil", Float.toString(limit)).commit();
        List<CompressionOutput> expected = new ArrayList<>();
        for (CompressionOutput output : unfiltered) {
            // The comparison is strict, so a row whose utilisation equals the limit, including the
            // row it came from, is expected to drop out.
            if (output.getUtilisation() < limit) {
                expected.add(output);
            }
        }
        assertEquals(expected, axial(Section.shs, Grade.s355, 1500f, 3f));
    }

    @Test
    public void bendingKeepsDeflectionUnderTheSpanOverTheRatio() {
        // Under the default setting every deflection must stay below 8000/360 ≈ 22.2 for the span
        // of 8. Setting the ratio to 1000 lowers the limit to 8000/1000 = 8.
        List<BendingOutput> lenient = bending(Section.shs, Grade.s355, 8f, 4f);
        prefs().edit().putString("kFilterLimitedDefRatio", "1000").commit();
        List<BendingOutput> strict = bending(Section.shs, Grade.s355, 8f, 4f);
        assertFalse(strict.isEmpty());
        boolean droppedByStrict = false;
        for (BendingOutput output : lenient) {
            assertTrue(output.getDeflectionMM() < 8000f / 360f && output.getDeflectionUtilisation() < 1f);
            // Rows from 8 up to the default limit must vanish under the stricter ratio, and at
            // least one such row must exist.
            if (output.getDeflectionMM() >= 8f) {
                droppedByStrict = true;
                assertFalse(ids(strict).contains(output.getResult().getId()));
            }
        }
        assertTrue(droppedByStrict);
        for (BendingOutput output : strict) {
            assertTrue(output.getDeflectionMM() < 8f);
        }
    }

    @Test
    public void aClassFourChsCarriesNoAxialLoadSoTheNextThicknessIsListed() {
        prefs().edit().putString("kFilterMinSize", "400").putString("kFilterMaxSize", "500").commit();
        // The class 3 limit at S355 is 90 × 235/355 ≈ 59.6. The scan finds the first CHS from
        // height 400 up whose height over thickness is within that limit, and requires at least
        // one row before it that exceeds the limit.
        double classThreeLimit = 90 * 235.0 / 355.0;
        PropertySet firstCarrying = null;
        boolean skippedClassFour = false;
        for (PropertySet row : rows(main, Section.chs)) {
            if (row.getHeight() >= 400 && firstCarrying == null) {
                // For example, height 400 with thickness 6 gives 66.7, which is above 59.6, so
                // that row carries no axial load and is passed over.
                if (row.getHeight() / row.getThicknessMM() > classThreeLimit) {
                    skippedClassFour = true;
                } else {
                    firstCarrying = row;
                }
            }
        }
        assertTrue(skippedClassFour);
        List<CompressionOutput> outputs = axial(Section.chs, Grade.s355, 0.001f, 0.1f);
        // Exactly one result is expected, and it must equal the first carrying row found above,
        // field for field.
        assertEquals(1, outputs.size());
        assertEquals(firstCarrying, outputs.get(0).getResult());
    }

    @Test
    public void bendingUsesThePlasticModulusUpToClassTwoAndTheElasticInClassThree() {
        BendingOutput classOneChs = bending(Section.chs, Grade.s355, 0.1f, 0.001f).get(0);
        // The first CHS must be within 50 × 235/355 ≈ 33.1, and its resistance must be the plastic
        // modulus × 355 / 1000, which turns cm³ times N/mm² into kNm.
        assertTrue(classOneChs.getResult().getHeight() / classOneChs.getResult().getThicknessMM() <= 50 * 235.0 / 355.0);
        assertEquals(classOneChs.getResult().getPlasticModulusCM3() * 355f / 1000f, classOneChs.getResistance(), 1e-3f);

        // 400x200x8.0: d_eff / t = 0.8 * 400 / 8 = 40, class 2 at 355 and class 3 at 460.
        prefs().edit().putString("kFilterMinSize", "400").commit();
        // With heights from 400 up, the first EHS row is taken in each grade. S355 must use the
        // plastic modulus and S460 the elastic one, each × grade / 1000.
        BendingOutput s355 = bending(Section.ehs, Grade.s355, 0.1f, 0.001f).get(0);
        BendingOutput s460 = bending(Section.ehs, Grade.s460, 0.1f, 0.001f).get(0);
        assertEquals("400x200x8.0", s460.getResult().getName());
        assertEquals(s355.getResult().getPlasticModulusCM3() * 355f / 1000f, s355.getResistance(), 1e-3f);
        assertEquals(s460.getResult().getElasticModulusCM3() * 460f / 1000f, s460.getResistance(), 1e-3f);
    }
}
