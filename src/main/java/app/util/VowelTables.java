/*
 * Holds Vietnamese lookup tables that pair each marked letter or ending with its form before that
 * mark was added, one accented/base pair per key. Each table exists both as a private String array
 * and, copied once at construction, inside two parallel lists of groups. The group at index k in
 * accentedGroups lines up with the group at k in baseGroups, and entry i of one group matches
 * entry i of the other. Getters hand out the arrays and lists themselves. equals, hashCode and
 * toString cover both lists plus all twenty arrays.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VowelTables {
    /**
     * These are one-element tables for the letter keys: entry 0 of aHat, dBar, eHat and oHat is
     * the marked partner of entry 0 of aLetter, dLetter, eLetter and oLetter.
     */
    private String[] aHat = {"â"};
    private String[] aLetter = {"a"};
    private String[] dBar = {"đ"};
    private String[] dLetter = {"d"};
    private String[] eHat = {"ê"};
    private String[] eLetter = {"e"};
    /**
     * graveFinals and plainFinals both hold 22 entries and pair by position, e.g. index 0 is
     * "uyền" against "uyên" and index 10 is "à" against "a"; adding or removing an entry in only
     * one shifts every later pair.
     */
    private String[] graveFinals = {"uyền", "uyề", "già", "uỳ", "ừu", "ìa", "ài", "uồ", "ừa", "ườ", "à", "ầ", "ằ", "è", "ề", "ù", "ừ", "ò", "ồ", "ờ", "ì", "ỳ"};
    private String[] plainFinals = {"uyên", "uyê", "gia", "uy", "ưu", "ia", "ai", "uô", "ưa", "ươ", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    /**
     * dotFinals and hatFinals each hold 24 entries that pair by position, e.g. "uyệt" with "uyêt";
     * in each of the five ending pairs, the multi-letter endings come before the twelve single
     * vowels.
     */
    private String[] dotFinals = {"Uộ", "uyệt", "uyện", "uyệ", "ụy", "ịu", "ịa", "ại", "uộ", "ựu", "ựa", "ượ", "ạ", "ậ", "ặ", "ẹ", "ệ", "ụ", "ự", "ọ", "ộ", "ợ", "ị", "ỵ"};
    private String[] hatFinals = {"Uô", "uyêt", "uyên", "uyê", "uy", "iu", "ia", "ai", "uô", "ưu", "ưa", "ươ", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    private String[] oHat = {"ô"};
    private String[] oLetter = {"o"};
    /**
     * hookFinals and mixedFinals pair by position across 28 entries; capitalized and lowercase
     * spellings such as "Giả" and "giả" are listed as separate entries.
     */
    private String[] hookFinals = {"Uổ", "giả", "Giả", "uyển", "uyể", "iải", "iảm", "iản", "ủa", "ỉa", "uổ", "uỷ", "uở", "ửa", "ưở", "ửo", "ả", "ẩ", "ẳ", "ẻ", "ể", "ỏ", "ổ", "ở", "ủ", "ử", "ỉ", "ỷ"};
    private String[] mixedFinals = {"Uô", "gia", "Gia", "uyên", "uyê", "iai", "iam", "ian", "ua", "ia", "uô", "uy", "uơ", "ưa", "ươ", "ưo", "a", "â", "ă", "e", "ê", "o", "ô", "ơ", "u", "ư", "i", "y"};
    /**
     * acuteFinals and looseFinals pair by position across 25 entries, e.g. "iúp" with "iup".
     */
    private String[] acuteFinals = {"Uố", "uyến", "uyế", "iúp", "íu", "Giá", "giá", "ứu", "uý", "ía", "uố", "ướ", "ứa", "á", "ấ", "ắ", "é", "ế", "ú", "ứ", "ó", "ố", "ớ", "í", "ý"};
    private String[] looseFinals = {"Uô", "uyên", "uyê", "iup", "iu", "Gia", "gia", "ưu", "uy", "ia", "uô", "ươ", "ưa", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    /**
     * The four horn and breve forms pair by position with their plain letters, so "ươ" maps to
     * "uo" and "ă" maps to "a".
     */
    private String[] hornVowels = {"ươ", "ă", "ơ", "ư"};
    private String[] shortVowels = {"uo", "a", "o", "u"};
    /**
     * tildeFinals and baseFinalsB pair by position across 20 entries, e.g. "ưỡi" with "ươi".
     */
    private String[] tildeFinals = {"Uỗ", "ưỡi", "uyễ", "giã", "ĩa", "ãi", "uỗ", "ữa", "ã", "ẫ", "ẵ", "ẽ", "ễ", "ũ", "ữ", "õ", "ỗ", "ỡ", "ĩ", "ỹ"};
    private String[] baseFinalsB = {"Uô", "ươi", "uyê", "gia", "ia", "ai", "uô", "ưa", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};

    // Each group in accentedGroups pairs with the group at the same index in baseGroups; the groups
    // serve the keys a, d, e, f, j, o, r, s, w and x, in that order
    private List<List<String>> accentedGroups = buildAccentedGroups();
    /**
     * Field initializers run in declaration order, so both builders see the arrays above already
     * filled; moving these two fields above the arrays would hand null arrays to
     * Collections.addAll and fail construction.
     */
    private List<List<String>> baseGroups = buildBaseGroups();

    /**
     * Copies each accented array into a fresh ArrayList and appends it, so the lists hold the
     * strings themselves, and later writes into an array returned by a getter do not reach these
     * groups.
     */
    private List<List<String>> buildAccentedGroups() {
        List<List<String>> groups = new ArrayList<>();
        List<String> keyAGroup = new ArrayList<>();
        Collections.addAll(keyAGroup, aHat);
        groups.add(keyAGroup);
        List<String> keyDGroup = new ArrayList<>();
        Collections.addAll(keyDGroup, dBar);
        groups.add(keyDGroup);
        List<String> keyEGroup = new ArrayList<>();
        Collections.addAll(keyEGroup, eHat);
        groups.add(keyEGroup);
        List<String> keyFGroup = new ArrayList<>();
        Collections.addAll(keyFGroup, graveFinals);
        groups.add(keyFGroup);
        List<String> keyJGroup = new ArrayList<>();
        Collections.addAll(keyJGroup, dotFinals);
        groups.add(keyJGroup);
        List<String> keyOGroup = new ArrayList<>();
        Collections.addAll(keyOGroup, oHat);
        groups.add(keyOGroup);
        List<String> keyRGroup = new ArrayList<>();
        Collections.addAll(keyRGroup, hookFinals);
        groups.add(keyRGroup);
        List<String> keySGroup = new ArrayList<>();
        Collections.addAll(keySGroup, acuteFinals);
        groups.add(keySGroup);
        List<String> keyWGroup = new ArrayList<>();
        Collections.addAll(keyWGroup, hornVowels);
        groups.add(keyWGroup);
        List<String> keyXGroup = new ArrayList<>();
        Collections.addAll(keyXGroup, tildeFinals);
        groups.add(keyXGroup);
        return groups;
    }

    /**
     * Mirrors buildAccentedGroups over the base arrays, in the same key order; reordering one
     * builder alone breaks the index pairing between the two lists.
     */
    private List<List<String>> buildBaseGroups() {
        List<List<String>> groups = new ArrayList<>();
        List<String> keyAGroup = new ArrayList<>();
        Collections.addAll(keyAGroup, aLetter);
        groups.add(keyAGroup);
        List<String> keyDGroup = new ArrayList<>();
        Collections.addAll(keyDGroup, dLetter);
        groups.add(keyDGroup);
        List<String> keyEGroup = new ArrayList<>();
        Collections.addAll(keyEGroup, eLetter);
        groups.add(keyEGroup);
        List<String> keyFGroup = new ArrayList<>();
        Collections.addAll(keyFGroup, plainFinals);
        groups.add(keyFGroup);
        List<String> keyJGroup = new ArrayList<>();
        Collections.addAll(keyJGroup, hatFinals);
        groups.add(keyJGroup);
        List<String> keyOGroup = new ArrayList<>();
        Collections.addAll(keyOGroup, oLetter);
        groups.add(keyOGroup);
        List<String> keyRGroup = new ArrayList<>();
        Collections.addAll(keyRGroup, mixedFinals);
        groups.add(keyRGroup);
        List<String> keySGroup = new ArrayList<>();
        Collections.addAll(keySGroup, looseFinals);
        groups.add(keySGroup);
        List<String> keyWGroup = new ArrayList<>();
        Collections.addAll(keyWGroup, shortVowels);
        groups.add(keyWGroup);
        List<String> keyXGroup = new ArrayList<>();
        Collections.addAll(keyXGroup, baseFinalsB);
        groups.add(keyXGroup);
        return groups;
    }

    /**
     * equals calls this on the other object, so a subclass can override it to refuse equality with
     * plain VowelTables in both directions.
     */
    protected boolean canEqual(Object other){
        return other instanceof VowelTables;
    }

    /**
     * Like every array getter here, this returns the field's own array, so writes into it change
     * this instance's table and its equality and hash, but not the prebuilt groups.
     */
    public String[] getDBar(){
        return this.dBar;
    }

    public String[] getEHat(){
        return this.eHat;
    }

    public String[] getGraveFinals(){
        return this.graveFinals;
    }

    public String[] getDotFinals(){
        return this.dotFinals;
    }

    public String[] getOHat(){
        return this.oHat;
    }

    /**
     * Two instances are equal when both group lists match element by element and all twenty arrays
     * match by content. Every instance starts from the same initializers, so a difference only
     * arises after a returned array or list has been modified.
     */
    public boolean equals(Object obj){
        if(obj == this)
            return true;
        if(!(obj instanceof VowelTables))
            return false;
        else{
            VowelTables other = (VowelTables)obj;
            if(!other.canEqual(this))
                return false;
            else{
                // List.equals compares the nested group lists entry by entry, so the order inside
                // each group matters.
                Object thisAccented = this.getAccentedGroups();
                Object otherAccented= other.getAccentedGroups();
                if(thisAccented == null) {
                    if (otherAccented != null)
                        return false;
                }else{
                    if(!thisAccented.equals(otherAccented))
                        return false;
                }
                Object thisBase = this.getBaseGroups();
                Object otherBase = other.getBaseGroups();
                if(thisBase == null){
                    if(otherBase !=null)
                        return false;
                }else{
                    if(!thisBase.equals(otherBase))
                        return false;
                }
                // deepEquals compares the arrays by content rather than by reference.
                if (!Arrays.deepEquals(this.getAHat(), other.getAHat()))
                    return false;
                if (!Arrays.deepEquals(this.getALetter(), other.getALetter()))
                    return false;
                if (!Arrays.deepEquals(this.getDBar(), other.getDBar()))
                    return false;
                if (!Arrays.deepEquals(this.getDLetter(), other.getDLetter()))
                    return false;
                if (!Arrays.deepEquals(this.getEHat(), other.getEHat()))
                    return false;
                if (!Arrays.deepEquals(this.getELetter(), other.getELetter()))
                    return false;
                if (!Arrays.deepEquals(this.getGraveFinals(), other.getGraveFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getPlainFinals(), other.getPlainFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getDotFinals(), other.getDotFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getHatFinals(), other.getHatFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getOHat(), other.getOHat()))
                    return false;
                if (!Arrays.deepEquals(this.getOLetter(), other.getOLetter()))
                    return false;
                if (!Arrays.deepEquals(this.getHookFinals(), other.getHookFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getMixedFinals(), other.getMixedFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getAcuteFinals(), other.getAcuteFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getLooseFinals(), other.getLooseFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getHornVowels(), other.getHornVowels()))
                    return false;
                if (!Arrays.deepEquals(this.getShortVowels(), other.getShortVowels()))
                    return false;
                if (!Arrays.deepEquals(this.getTildeFinals(), other.getTildeFinals()))
                    return false;
                if (!Arrays.deepEquals(this.getBaseFinalsB(), other.getBaseFinalsB()))
                    return false;
                return true;
            }
        }
    }

    public String[] getHookFinals(){
        return this.hookFinals;
    }

    public String[] getAcuteFinals(){
        return this.acuteFinals;
    }

    public String[] getHornVowels(){
        return this.hornVowels;
    }

    /**
     * Mixes the same fields that equals compares, in a fixed order, with multiplier 59 and 43
     * standing in for a null list, so equal instances get equal hashes; the products overflow and
     * wrap around, as Java int arithmetic does.
     */
    public int hashCode(){
        Object accented = this.getAccentedGroups();
        int hashCode = (accented == null)? 43: accented.hashCode();
        // This gives the same value as seeding 1 × 59 plus the first list's hash, matching the
        // running pattern of the later steps.
        int finalCode = hashCode + 59;
        Object base = this.getBaseGroups();
        finalCode = (finalCode  * 59) + ((base != null)? base.hashCode(): 43);
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getAHat());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getALetter());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getDBar());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getDLetter());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getEHat());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getELetter());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getGraveFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getPlainFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getDotFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getHatFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getOHat());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getOLetter());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getHookFinals());
        finalCode = finalCode *59 + Arrays.deepHashCode(this.getMixedFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getAcuteFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getLooseFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getHornVowels());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getShortVowels());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getTildeFinals());
        finalCode = finalCode * 59 + Arrays.deepHashCode(this.getBaseFinalsB());
        return finalCode;
    }

    public String[] getTildeFinals(){
        return this.tildeFinals;
    }

    public String[] getAHat(){
        return this.aHat;
    }

    public String[] getDLetter(){
        return this.dLetter;
    }

    public String[] getELetter(){
        return this.eLetter;
    }

    public String[] getPlainFinals(){
        return this.plainFinals;
    }

    public String[] getHatFinals(){
        return this.hatFinals;
    }

    public String[] getOLetter(){
        return  this.oLetter;
    }

    public String[] getMixedFinals(){
        return this.mixedFinals;
    }

    public String[] getLooseFinals(){
        return this.looseFinals;
    }

    public String[] getShortVowels(){
        return this.shortVowels;
    }

    public String[] getBaseFinalsB(){
        return this.baseFinalsB;
    }

    public String[] getALetter(){
        return this.aLetter;
    }

    /**
     * The labels in this string are fixed text and do not follow the field names, so renaming a
     * field leaves the output unchanged; each array is printed by content through deepToString.
     */
    public String toString(){
        return "LanguageSupport(mListInput=" + getAccentedGroups() + ", mListOutput=" + getBaseGroups() +
                ", arrayIn97=" + Arrays.deepToString(getAHat())
                + ", arrayOut97=" + Arrays.deepToString(getALetter())
                + ", arrayIn100=" + Arrays.deepToString(getDBar())
                + ", arrayOut100=" + Arrays.deepToString(getDLetter())
                + ", arrayIn101=" + Arrays.deepToString(getEHat())
                + ", arrayOut101=" + Arrays.deepToString(getELetter())
                + ", arrayIn102=" + Arrays.deepToString(getGraveFinals())
                + ", arrayOut102=" + Arrays.deepToString(getPlainFinals())
                + ", arrayIn106=" + Arrays.deepToString(getDotFinals())
                + ", arrayOut106=" + Arrays.deepToString(getHatFinals())
                + ", arrayIn111=" + Arrays.deepToString(getOHat())
                + ", arrayOut111=" + Arrays.deepToString(getOLetter())
                + ", arrayIn114=" + Arrays.deepToString(getHookFinals())
                + ", arrayOut114=" + Arrays.deepToString(getMixedFinals())
                + ", arrayIn115=" + Arrays.deepToString(getAcuteFinals())
                + ", arrayOut115=" + Arrays.deepToString(getLooseFinals())
                + ", arrayIn119=" + Arrays.deepToString(getHornVowels())
                + ", arrayOut119=" + Arrays.deepToString(getShortVowels())
                + ", arrayIn120=" + Arrays.deepToString(getTildeFinals())
                + ", arrayOut120=" + Arrays.deepToString(getBaseFinalsB())
                + ")";
    }

    /**
     * Returns the live list, so changes made through it alter the equals and hashCode results for
     * this instance.
     */
    public List<List<String>> getAccentedGroups(){
        return this.accentedGroups;
    }

    /**
     * This list is live in the same way as getAccentedGroups, and its entries line up with that
     * list by group index and by position within each group.
     */
    public List<List<String>> getBaseGroups(){
        return this.baseGroups;
    }
}
