package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VowelTables {
    private String[] aHat = {"â"};
    private String[] aLetter = {"a"};
    private String[] dBar = {"đ"};
    private String[] dLetter = {"d"};
    private String[] eHat = {"ê"};
    private String[] eLetter = {"e"};
    private String[] graveFinals = {"uyền", "uyề", "già", "uỳ", "ừu", "ìa", "ài", "uồ", "ừa", "ườ", "à", "ầ", "ằ", "è", "ề", "ù", "ừ", "ò", "ồ", "ờ", "ì", "ỳ"};
    private String[] plainFinals = {"uyên", "uyê", "gia", "uy", "ưu", "ia", "ai", "uô", "ưa", "ươ", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    private String[] dotFinals = {"Uộ", "uyệt", "uyện", "uyệ", "ụy", "ịu", "ịa", "ại", "uộ", "ựu", "ựa", "ượ", "ạ", "ậ", "ặ", "ẹ", "ệ", "ụ", "ự", "ọ", "ộ", "ợ", "ị", "ỵ"};
    private String[] hatFinals = {"Uô", "uyêt", "uyên", "uyê", "uy", "iu", "ia", "ai", "uô", "ưu", "ưa", "ươ", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    private String[] oHat = {"ô"};
    private String[] oLetter = {"o"};
    private String[] hookFinals = {"Uổ", "giả", "Giả", "uyển", "uyể", "iải", "iảm", "iản", "ủa", "ỉa", "uổ", "uỷ", "uở", "ửa", "ưở", "ửo", "ả", "ẩ", "ẳ", "ẻ", "ể", "ỏ", "ổ", "ở", "ủ", "ử", "ỉ", "ỷ"};
    private String[] mixedFinals = {"Uô", "gia", "Gia", "uyên", "uyê", "iai", "iam", "ian", "ua", "ia", "uô", "uy", "uơ", "ưa", "ươ", "ưo", "a", "â", "ă", "e", "ê", "o", "ô", "ơ", "u", "ư", "i", "y"};
    private String[] acuteFinals = {"Uố", "uyến", "uyế", "iúp", "íu", "Giá", "giá", "ứu", "uý", "ía", "uố", "ướ", "ứa", "á", "ấ", "ắ", "é", "ế", "ú", "ứ", "ó", "ố", "ớ", "í", "ý"};
    private String[] looseFinals = {"Uô", "uyên", "uyê", "iup", "iu", "Gia", "gia", "ưu", "uy", "ia", "uô", "ươ", "ưa", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};
    private String[] hornVowels = {"ươ", "ă", "ơ", "ư"};
    private String[] shortVowels = {"uo", "a", "o", "u"};
    private String[] tildeFinals = {"Uỗ", "ưỡi", "uyễ", "giã", "ĩa", "ãi", "uỗ", "ữa", "ã", "ẫ", "ẵ", "ẽ", "ễ", "ũ", "ữ", "õ", "ỗ", "ỡ", "ĩ", "ỹ"};
    private String[] baseFinalsB = {"Uô", "ươi", "uyê", "gia", "ia", "ai", "uô", "ưa", "a", "â", "ă", "e", "ê", "u", "ư", "o", "ô", "ơ", "i", "y"};

    // Each group in accentedGroups pairs with the group at the same index in baseGroups
    private List<List<String>> accentedGroups = buildAccentedGroups();
    private List<List<String>> baseGroups = buildBaseGroups();

    private List<List<String>> buildAccentedGroups() {
        List<List<String>> listInput = new ArrayList<>();
        List<String> list97 = new ArrayList<>();
        Collections.addAll(list97, aHat);
        listInput.add(list97);
        List<String> list100 = new ArrayList<>();
        Collections.addAll(list100, dBar);
        listInput.add(list100);
        List<String> list101 = new ArrayList<>();
        Collections.addAll(list101, eHat);
        listInput.add(list101);
        List<String> list102 = new ArrayList<>();
        Collections.addAll(list102, graveFinals);
        listInput.add(list102);
        List<String> list106 = new ArrayList<>();
        Collections.addAll(list106, dotFinals);
        listInput.add(list106);
        List<String> list111 = new ArrayList<>();
        Collections.addAll(list111, oHat);
        listInput.add(list111);
        List<String> list114 = new ArrayList<>();
        Collections.addAll(list114, hookFinals);
        listInput.add(list114);
        List<String> list115 = new ArrayList<>();
        Collections.addAll(list115, acuteFinals);
        listInput.add(list115);
        List<String> list119 = new ArrayList<>();
        Collections.addAll(list119, hornVowels);
        listInput.add(list119);
        List<String> list120 = new ArrayList<>();
        Collections.addAll(list120, tildeFinals);
        listInput.add(list120);
        return listInput;
    }

    private List<List<String>> buildBaseGroups() {
        List<List<String>> listOutput = new ArrayList<>();
        List<String> list97 = new ArrayList<>();
        Collections.addAll(list97, aLetter);
        listOutput.add(list97);
        List<String> list100 = new ArrayList<>();
        Collections.addAll(list100, dLetter);
        listOutput.add(list100);
        List<String> list101 = new ArrayList<>();
        Collections.addAll(list101, eLetter);
        listOutput.add(list101);
        List<String> list102 = new ArrayList<>();
        Collections.addAll(list102, plainFinals);
        listOutput.add(list102);
        List<String> list106 = new ArrayList<>();
        Collections.addAll(list106, hatFinals);
        listOutput.add(list106);
        List<String> list111 = new ArrayList<>();
        Collections.addAll(list111, oLetter);
        listOutput.add(list111);
        List<String> list114 = new ArrayList<>();
        Collections.addAll(list114, mixedFinals);
        listOutput.add(list114);
        List<String> list115 = new ArrayList<>();
        Collections.addAll(list115, looseFinals);
        listOutput.add(list115);
        List<String> list119 = new ArrayList<>();
        Collections.addAll(list119, shortVowels);
        listOutput.add(list119);
        List<String> list120 = new ArrayList<>();
        Collections.addAll(list120, baseFinalsB);
        listOutput.add(list120);
        return listOutput;
    }

    protected boolean canEqual(Object other){
        return other instanceof VowelTables;
    }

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
                Object listInputObj = this.getAccentedGroups();
                Object listInputObj1= other.getAccentedGroups();
                if(listInputObj == null) {
                    if (listInputObj1 != null)
                        return false;
                }else{
                    if(!listInputObj.equals(listInputObj1))
                        return false;
                }
                Object listOutputObj = this.getBaseGroups();
                Object listOutputObj1 = other.getBaseGroups();
                if(listOutputObj == null){
                    if(listOutputObj1 !=null)
                        return false;
                }else{
                    if(!listOutputObj.equals(listOutputObj1))
                        return false;
                }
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

    public int hashCode(){
        Object listInput = this.getAccentedGroups();
        int hashCode = (listInput == null)? 43: listInput.hashCode();
        int finalCode = hashCode + 59;
        Object listOutput = this.getBaseGroups();
        finalCode = (finalCode  * 59) + ((listOutput != null)? listOutput.hashCode(): 43);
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

    public List<List<String>> getAccentedGroups(){
        return this.accentedGroups;
    }

    public List<List<String>> getBaseGroups(){
        return this.baseGroups;
    }
}
