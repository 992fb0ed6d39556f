/*
 * Evaluates fraction expressions typed as text, such as "1/2+3/4×5/6", where / splits numerator
 * from denominator and +, -, × and : are the operators. operations first passes the string to
 * operationsMul, which merges the leftmost × or : pair into one fraction, rebuilds the string and
 * repeats; operations then merges + and - pairs starting from the rightmost one until a single
 * fraction is left, which it reduces and follows with its decimal value. Both passes split text
 * with the same rule, shared by jumlahTandaOperasi, letakTandaOperasi, pecahTandaOperasiString and
 * pecahDataString: a minus at index 0 or right after ×, : or / is a sign, not an operator. The cek
 * methods return 1 or 0 as flags, and toFrac and compare stand outside the evaluation path.
 */
package com.valderix.fractioncalculator;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * All members are static and no state is kept between calls.
 */
public class Formula {

    /**
     * Splits at the last '/' like getAB, but returns 1 instead of throwing when either side fails
     * Integer.valueOf, such as a value past the int range, a decimal or an empty side. With no
     * '/', k stays 0 and the numerator side is empty, so a plain whole number gives 1.
     */
    public static int cekIntMax(String F) {
        int cek=0;
        int[] AB = new int[2];
        char[] c = F.toCharArray();

        //get letak simbol / dari data tersebut
        int k=0;
        for(int i=0;i<c.length;i++){
            if(c[i]=='/'){
                k=i;
            }
        }
        StringBuilder sb;
        String s;
        s=F;
        sb = new StringBuilder(s);
        sb.delete(k,c.length);
        s = sb.toString();
        try {
            AB[0] = Integer.valueOf(s);
        }catch (Exception e){
            cek=1;
        }

        s=F;
        sb = new StringBuilder(s);
        sb.delete(0,k+1);
        s = sb.toString();
        try {
            AB[1] = Integer.valueOf(s);
        }catch (Exception e){
            cek=1;
        }

        return cek;
    }

    /**
     * Returns 1 when the input starts with /, ×, : or +, or ends with any of them or -. A leading
     * minus passes as a sign. Empty input throws.
     */
    public static int cekTandaAwalAkhir(String F){
        int cek=0;

        if(F.charAt(0)=='/'||F.charAt(0)=='×'||F.charAt(0)==':'||F.charAt(0)=='+'){
            cek=1;
        }
        if(F.charAt(F.length()-1)=='/'||F.charAt(F.length()-1)=='×'||F.charAt(F.length()-1)==':'||F.charAt(F.length()-1)=='+'||F.charAt(F.length()-1)=='-'){
            cek=1;
        }
        return cek;
    }

    /**
     * Returns 1 when any operand from pecahDataString holds more than one '/', e.g. "1/2/3+1";
     * both evaluation passes refuse to merge such input.
     */
    public static int cekTandaPerBerulang(String F){
        int cek=0;
        String[] sData;
        char[] CK;
        //pemecahan data
        sData = pecahDataString(F);

        for(int m=0;m<sData.length;m++) {
            CK = sData[m].toCharArray();
            int l, jlhPer = 0;
            //hitung jumlah simbol /
            for (l = 0; l < CK.length; l++) {
                if (CK[l] == '/') {
                    jlhPer++;
                }
            }
            if (jlhPer > 1) {
               cek=1;
            }
        }

        return cek;
    }

    /**
     * Returns text such as "5/6 = " plus the decimal for "1/2+1/3", or WRONG INPUT. After
     * operationsMul has removed × and :, each pass merges the two operands around one + or -,
     * rebuilds s, and takes one operator off jlhTanda.
     */
    public static String operations(String input){
        // Writes the intermediate expression to standard output; the next line computes it again
        // for use.
        System.out.println(operationsMul(input));
        String s=operationsMul(input);
        int i,k;
        int jlhTanda = jumlahTandaOperasi(s);
        int[] j = new int[4];
        // Skipped when no + or - remains or an operand holds two slashes; s then goes straight to
        // the final parse.
        if(jlhTanda>0&&cekTandaPerBerulang(s)==0) {
            do {
                String[] sData;
                char [] Ck;
                //pemecahan data
                sData = allDataStringToFraction(pecahDataString(s));
                Ck = pecahTandaOperasiString(s);

                k=0;
                // Leaves k at the last + or -, so merging runs right to left; a minus before the
                // pair is folded in by negating the left operand, which keeps "a-b-c" equal to
                // a-(b+c).
                for (i=0;i<Ck.length;i++){
                    if(Ck[i]=='+'||Ck[i]=='-'){
                        k=i;
                    }
                }

                // These getAB calls sit outside the try below, so an operand that does not parse
                // throws out of operations.
                j[0] = getAB(sData[k])[0];
                j[1] = getAB(sData[k])[1];
                j[2] = getAB(sData[k+1])[0];
                j[3] = getAB(sData[k+1])[1];

                s="";
                // Rebuilds the expression: operands away from k copy over with the operator after
                // them, the merged result replaces operands k and k+1, and operator k is dropped.
                for (i=0;i<Ck.length;i++) {
                    if(i!=k&&i!=k+1) {
                        s+= sData[i];
                    }else{
                        if(i==k) {
                            //operasi dengan data di formula.java
                            if (Ck[k] == '+') {
                                // With a minus before the pair, a negative sum loses its sign so
                                // the existing minus applies: "5-3+1" gives "5/1-2/1".
                                if(k!=0&&Ck[k-1]=='-'){
                                    if(add(j[0]*-1,j[1],j[2],j[3]).charAt(0)=='-'){
                                        StringBuilder sb;
                                        sb = new StringBuilder(add(j[0]*-1,j[1],j[2],j[3]));
                                        sb.deleteCharAt(0);
                                        s+=sb.toString();
                                    }else{
                                        StringBuilder sb;
                                        // A non-negative sum turns that minus into plus: "5-1+3"
                                        // gives add(-1,1,3,1) = "2/1" and s becomes "5/1+2/1".
                                        sb = new StringBuilder(s);
                                        sb.replace(s.length()-1,s.length(),"+");
                                        s=sb.toString();
                                        s+=add(j[0]*-1,j[1],j[2],j[3]);
                                    }
                                }else {
                                    s += add(j[0], j[1], j[2], j[3]);
                                }
                            }else {
                                // Here -a-b is computed and its leading minus dropped, which
                                // leaves the preceding minus in place. Example "5-1-2" becomes
                                // "5/1-3/1". A result with no minus, as in "5-0-0", turns that
                                // minus into plus, as for a sum.
                                if(k!=0&&Ck[k-1]=='-'){
                                    if(sub(j[0]*-1,j[1],j[2],j[3]).charAt(0)=='-'){
                                        StringBuilder sb;
                                        sb = new StringBuilder(sub(j[0]*-1,j[1],j[2],j[3]));
                                        sb.deleteCharAt(0);
                                        s+=sb.toString();
                                    }else{
                                        StringBuilder sb;
                                        sb = new StringBuilder(s);
                                        sb.replace(s.length()-1,s.length(),"+");
                                        s=sb.toString();
                                        s+=sub(j[0]*-1,j[1],j[2],j[3]);
                                    }
                                }else {
                                    // A negative difference after a plus replaces that plus,
                                    // because a minus after + would be counted as a further
                                    // operator: "1+1-3" gives "1/1-2/1".
                                    if(k!=0&&sub(j[0],j[1],j[2],j[3]).charAt(0)=='-'){
                                        System.out.println("s = "+s);
                                        StringBuilder sb;
                                        sb = new StringBuilder(s);
                                        sb.deleteCharAt(s.length()-1);
                                        s=sb.toString();
                                        s+=sub(j[0],j[1],j[2],j[3]);
                                    }else {
                                        s += sub(j[0], j[1], j[2], j[3]);
                                    }
                                }
                            }
                        }
                    }
                    if(i!=k){
                        s += Ck[i];
                    }
                }
                // The loop only reaches operand indexes below Ck.length, so the last operand is
                // added here unless it was the right side k+1 just merged.
                if(Ck.length!=k&&Ck.length!=k+1){
                    s+=sData[Ck.length];
                }
                jlhTanda--;
            }while (jlhTanda>0);
        }
        try {
            // Reduces by the gcd; text with no '/' (such as WRONG INPUT FRACTION), operators left
            // over when the loop was skipped, or 0/0 making simplify divide by zero all throw and
            // end as WRONG INPUT.
            s=simplify(getAB(s)[0],getAB(s)[1])[0]+"/"+simplify(getAB(s)[0],getAB(s)[1])[1];

            s+=" = "+toDec(s);
        }catch (Exception e){
            s="WRONG INPUT";
        }
        return s;
    }

    /**
     * Evaluates every × and : left to right, returning the expression with only + and - left, the
     * input unchanged when it has none, or WRONG INPUT FRACTION when an operand has two slashes.
     */
    public static String operationsMul(String input){
        int k,i;
        String s;
        s=input;
        char [] Ck = pecahTandaOperasiString(s);

        int jlhTandaX=0;
        for (i=Ck.length-1;i>=0;i--){
            if(Ck[i]=='×'||Ck[i]==':'){
                jlhTandaX++;
            }
        }

        if(jlhTandaX>0){
            int[] j = new int[4];
            do{
                Ck = pecahTandaOperasiString(s);
                k=0;
                // Scanning down and overwriting leaves k at the first × or :, so "8:2:2" first
                // becomes "8/2:2/1". Since k is the first such operator, Ck[k-1] can only be + or
                // -.
                for (i=Ck.length-1;i>=0;i--){
                    if(Ck[i]=='×'||Ck[i]==':'){
                        k=i;
                    }
                }

                String[] sData;
                sData = allDataStringToFraction(pecahDataString(s));
                // Checked again on each pass, as each rebuilt string is split anew.
                if(cekTandaPerBerulang(s)==0) {
                    j[0] = getAB(sData[k])[0];
                    j[1] = getAB(sData[k])[1];
                    j[2] = getAB(sData[k + 1])[0];
                    j[3] = getAB(sData[k + 1])[1];

                    s = "";
                    for (i = 0; i < Ck.length; i++) {
                        if (i != k && i != k + 1) {
                            s += sData[i];
                        } else {
                            if (i == k) {
                                //operasi dengan data di formula.java
                                if (Ck[k] == '×') {
                                    // Same sign folding as in operations: "4-2×3" computes
                                    // mul(-2,1,3,1) = "-6/1" and gives "4/1-6/1".
                                    if(k!=0&&Ck[k-1]=='-'){
                                        if(mul(j[0]*-1,j[1],j[2],j[3]).charAt(0)=='-'){
                                            StringBuilder sb;
                                            sb = new StringBuilder(mul(j[0]*-1,j[1],j[2],j[3]));
                                            sb.deleteCharAt(0);
                                            s+=sb.toString();
                                        }else{
                                            StringBuilder sb;
                                            sb = new StringBuilder(s);
                                            sb.replace(s.length()-1,s.length(),"+");
                                            s=sb.toString();
                                            s+=mul(j[0]*-1,j[1],j[2],j[3]);
                                        }
                                    }else {
                                        // A negative product after + flips that + to - and drops
                                        // its own sign, because "+-" would split as two operators:
                                        // "1+2×-3" gives "1/1-6/1". At k=0 the minus stays as a
                                        // leading sign.
                                        if(mul(j[0],j[1],j[2],j[3]).charAt(0)=='-'){
                                           if(k!=0&&Ck[k-1]=='+'){
                                               //ubah tanda tambah sebelumnya
                                               StringBuilder sb;
                                               sb = new StringBuilder(s);
                                               sb.replace(s.length()-1,s.length(),"-");
                                               s=sb.toString();
                                               StringBuilder sb2;
                                               sb2 = new StringBuilder(mul(j[0],j[1],j[2],j[3]));
                                               sb2.deleteCharAt(0);
                                               //delete tanda -
                                               s+=sb2.toString();
                                           }else{
                                               s+=mul(j[0],j[1],j[2],j[3]);
                                           }
                                        }else{
                                            s += mul(j[0], j[1], j[2], j[3]);
                                        }
                                    }
                                } else {
                                    // Division takes the same sign handling as ×, with div in
                                    // place of mul.
                                    if(k!=0&&Ck[k-1]=='-'){
                                        if(div(j[0]*-1,j[1],j[2],j[3]).charAt(0)=='-'){
                                            StringBuilder sb;
                                            sb = new StringBuilder(div(j[0]*-1,j[1],j[2],j[3]));
                                            sb.deleteCharAt(0);
                                            s+=sb.toString();
                                        }else {
                                            StringBuilder sb;
                                            sb = new StringBuilder(s);
                                            sb.replace(s.length() - 1, s.length(), "+");
                                            s = sb.toString();
                                            s += div(j[0] * -1, j[1], j[2], j[3]);
                                        }
                                    }else {
                                        if(div(j[0],j[1],j[2],j[3]).charAt(0)=='-'){
                                            if(k!=0&&Ck[k-1]=='+'){
                                                //ubah tanda tambah sebelumnya
                                                StringBuilder sb;
                                                sb = new StringBuilder(s);
                                                sb.replace(s.length()-1,s.length(),"-");
                                                s=sb.toString();
                                                StringBuilder sb2;
                                                sb2 = new StringBuilder(div(j[0],j[1],j[2],j[3]));
                                                sb2.deleteCharAt(0);
                                                //delete tanda -
                                                s+=sb2.toString();
                                            }else{
                                                s+=div(j[0],j[1],j[2],j[3]);
                                            }
                                        }else{
                                            s += div(j[0], j[1], j[2], j[3]);
                                        }
                                    }
                                }
                            }
                        }
                        if (i != k) {
                            s += Ck[i];
                        }
                    }

                    // Appends the last operand unless it was the merged k+1, as in operations.
                    if (Ck.length != k && Ck.length != k + 1) {
                        s += sData[Ck.length];
                    }
                    jlhTandaX--;
                }else{
                    // Ends the loop and discards the partial result; operations cannot parse this
                    // text and reports WRONG INPUT.
                    jlhTandaX=0;
                    s="WRONG INPUT FRACTION";
                }
            }while (jlhTandaX>0);
        }
        return s;
    }

    /**
     * Counts operators for the other splitters; their arrays are sized from this count, so all of
     * them must apply the same sign rule.
     */
    public static int jumlahTandaOperasi(String F) {
        char[] c;
        c = F.toCharArray();

        //hitung jumlah tanda operasi
        int k = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '+' || c[i] == '-'||c[i] == '×'||c[i] == ':') {
                // The empty branches skip a minus at index 0 or after ×, : or /: "2×-3" counts 1,
                // "-1+2" counts 1, but "1--2" counts 2.
                if(i!=0&&c[i] == '-' && (c[i - 1] == '×' || c[i - 1] == ':'||c[i - 1] == '/')){  }else if(i==0&&c[i] == '-') {
                    }
                else{
                    k++;
                }
            }
        }
        return k;
    }

    /**
     * Indexes of the operators this rule counts, in order of appearance.
     */
    public static int[] letakTandaOperasi(String F){
        char[] c;
        c = F.toCharArray();

        int[] Ik;
        Ik = new int[jumlahTandaOperasi(F)];

        //catat letak tanda operasi
        int k = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '+' || c[i] == '-'||c[i] == '×'||c[i] == ':') {
                if(i!=0&&c[i] == '-' && (c[i - 1] == '×' || c[i - 1] == ':'||c[i - 1] == '/')){  }else if(i==0&&c[i] == '-') {
                }
                else{
                    Ik[k] = i;
                    k++;
                }
            }
        }
        return Ik;
    }

    /**
     * Builds one more string than there are operators: each slot takes b up to its first operator
     * and b keeps the rest; once b has none, the remainder fills the slot. "2×-3+1" gives "2",
     * "-3", "1", as a minus leading the remainder stays a sign.
     */
    public static String[] pecahDataString(String F){
        String[] Sk;
        Sk = new String[jumlahTandaOperasi(F)+1];

        int[] Ik;

        StringBuilder sb;
        String b;
        b=F;

        for (int i=0;i<jumlahTandaOperasi(F)+1;i++){

            //get posisi kumpulan char tanda operasi
            Ik = letakTandaOperasi(b);

            //olah datanya
            if(Ik.length!=0) {
                sb = new StringBuilder(b);
                sb.delete(Ik[0], b.length());
                Sk[i] = sb.toString();

                sb = new StringBuilder(b);
                sb.delete(0, Ik[0] + 1);
                b = sb.toString();
            }else{
                Sk[i] = b;
            }
        }
        return Sk;
    }

    /**
     * Changes the passed array in place and returns that same array; whole numbers gain "/1", so
     * "3" becomes "3/1" and getAB can split every operand.
     */
    public static String[] allDataStringToFraction(String[] D){
        int i;
        for (i=0;i<D.length;i++){
            char[] CK = D[i].toCharArray();
            int k=0;
            for (int j=0;j<CK.length;j++){
                if(CK[j]=='/'){
                    k=1;
                }
            }
            if(k==0){
                D[i]+="/1";
            }
        }
        return D;
    }

    /**
     * Operator characters in order, so Ck[i] sits between operands i and i+1 from pecahDataString.
     */
    public static char[] pecahTandaOperasiString(String F) {
        char[] c = F.toCharArray();
        char[] Ck = new char[jumlahTandaOperasi(F)];

        //ambil tanda operasi
        int k = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '+' || c[i] == '-'||c[i] == '×'||c[i] == ':') {
                if(i!=0&&c[i] == '-' && (c[i - 1] == '×' || c[i - 1] == ':'||c[i - 1] == '/')){  }else if(i==0&&c[i] == '-') {
                }
                else{
                    Ck[k] = c[i];
                    k++;
                }
            }
        }
        return Ck;
    }

    /**
     * BigInteger.gcd is never negative: gcd(-4,6)=2, gcd(0,5)=5, gcd(0,0)=0.
     */
    public static int gcd(int a,int b){
        BigInteger A, B, GCD;
        A = BigInteger.valueOf(a);
        B = BigInteger.valueOf(b);
        GCD = A.gcd(B);
        int k = GCD.intValue();
        return k;
    }

    /**
     * lcd(4,6) = 24/2 = 12; the product is formed in int before dividing, and both zero makes it
     * divide by zero.
     */
    public static int lcd(int a, int b) {
        int KPK = a * b / gcd(a, b);
        return KPK;
    }

    /**
     * Dividing both by the gcd keeps signs where they were: simplify(-4,6) gives -2/3 and
     * simplify(4,-6) gives 2/-3. Both zero throws ArithmeticException.
     */
    public static int[] simplify(int a, int b){
        int m = gcd(a, b);
        int[] AB = new int[2];
        AB[0] = a / m;
        AB[1] = b / m;
        return AB;
    }

    /**
     * Compares as doubles. When neither > nor < holds and Double.equals is false, as when one side
     * is 0/0 (NaN), the result is an empty string.
     */
    public static String compare(int num1,int den1,int num2,int den2){
        Double a,b;
        a=((double)num1)/((double)den1);
        b=((double)num2)/((double)den2);
        String s="";
        if(a>b){
            s=num1+"/"+den1+" > "+num2+"/"+den2;
        }else if(a<b) {
            s=num1+"/"+den1+" < "+num2+"/"+den2;
        }else if(a.equals(b)){
            s=num1+"/"+den1+" = "+num2+"/"+den2;
        }
        return s;
    }

    /**
     * Unreduced: 1/2 × 2/3 gives "2/6"; operations reduces only the final result.
     */
    public static String mul(int num1,int den1,int num2,int den2){
        return (num1*num2)+"/"+(den1*den2);
    }

    /**
     * Multiplies by the reciprocal without reducing: 1/2 : 3/4 gives "4/6".
     */
    public static String div(int num1,int den1,int num2,int den2){
        return (num1*den2)+"/"+(den1*num2);
    }

    /**
     * Scales both numerators to the common denominator: 1/4 + 1/6 uses lcd 12, 3 + 2, giving
     * "5/12".
     */
    public static String add(int num1,int den1,int num2,int den2){
        int KPK;
        KPK=lcd(den1,den2);
        return ((num1*KPK/den1)+(num2*KPK/den2))+"/"+KPK;
    }

    /**
     * 1/2 - 3/4 uses lcd 4, 2 - 3, giving "-1/4"; that leading minus is what the evaluation passes
     * test with charAt(0).
     */
    public static String sub(int num1,int den1,int num2,int den2){
        int KPK;
        KPK=lcd(den1,den2);
        return ((num1*KPK/den1)-(num2*KPK/den2))+"/"+KPK;
    }

    /**
     * Counts '/' and '.' together, so "1.5/2" or "1..2" give 1 while a single one of either gives
     * 0.
     */
    public static int cekTandaPerTitikBerulang(String F){
        int cek=0;
        int k;
        char[] c = F.toCharArray();
        k = 0;
        for(int i=0;i<c.length;i++){
            if(c[i]=='/'||c[i]=='.'){
                k++;
            }
        }
        if(k>1){
            cek=1;
        }
        return cek;
    }

    /**
     * Returns 1 when at least one '/' appears.
     */
    public static int cekTandaPer(String F){
        int cek=0;
        char[] c = F.toCharArray();

        //get letak simbol / dari data tersebut
        for(int i=0;i<c.length;i++){
            if(c[i]=='/'){
                cek=1;
            }
        }
        return cek;
    }

    /**
     * Splits at the last '/'; text without one leaves k at 0 and the numerator side empty, so
     * Integer.valueOf throws NumberFormatException.
     */
    public static int[] getAB(String F){
        int[] AB = new int[2];
        char[] c = F.toCharArray();

        //get letak simbol / dari data tersebut
        int k=0;
        for(int i=0;i<c.length;i++){
            if(c[i]=='/'){
                k=i;
            }
        }

        StringBuilder sb;
        sb = new StringBuilder(F);
        sb.delete(k,c.length);
        AB[0] = Integer.valueOf(sb.toString());

        sb = new StringBuilder(F);
        sb.delete(0,k+1);
        AB[1] = Integer.valueOf(sb.toString());

        return AB;
    }

    /**
     * Divides in double and prints up to 25 fraction digits with trailing zeros dropped: "7/2"
     * gives "3.5".
     */
    public static String toDec(String D){
        int[] B = getAB(D);
        String s;
        DecimalFormat df;
        df = new DecimalFormat("#.#########################");
        s=df.format((double) B[0] / B[1]);

        return s;
    }

    /**
     * Reads the digits either side of the last '.' as one integer over a power of ten: "1.25"
     * gives 125/100, reduced to 5/4. The joined digits must fit in an int.
     */
    public static String toFrac(String Dec){

        int i,j,k;
        int[] b = new int[2];
        k=0;
        String s1,s2;

        char[] c = Dec.toCharArray();

        //get letak simbol . dari data tersebut
        for(i=0;i<c.length;i++){
            if(c[i]=='.'){
                k=i;
            }
        }

        StringBuilder sb;
        sb = new StringBuilder(Dec);
        sb.delete(k,c.length);
        s1 = sb.toString();

        sb = new StringBuilder(Dec);
        sb.delete(0,k+1);
        s2 = sb.toString();

        DecimalFormat df = new DecimalFormat("#.###################");
        b[0]=Integer.valueOf(s1+s2);
        // Math.pow yields a double such as 100.0; this format prints "100", which Integer.valueOf
        // accepts where "100.0" would throw.
        b[1]=Integer.valueOf(df.format(Math.pow(10,s2.length())));
        b= simplify(b[0],b[1]);

        String s = b[0] + "/" + b[1];



        //untuk kasus desimal berulang seperti 0.333 atau 0.667
        c = s2.toCharArray();
        k=0;
        // Digits count as repeating only when the integer part is exactly "0", there are at least
        // three decimals, and either all digits match ("0.333" gives "3/9") or all but the last
        // match and the last is one higher ("0.667" gives "6/9"). Such a result is not reduced.
        if(s1.equals("0")&&s2.length()>2&&(c[0] == c[c.length-1]||c[0] == c[c.length-1]-1)){
            if(c[0] == c[c.length-1]) {
                k = 1;
                for (j = 0; j < c.length; j++) {
                    if (c[j] != c[0]) {
                        k = 0;
                    }
                }
            }else if(c[0] == c[c.length-1]-1){
                k = 1;
                for (j = 0; j < c.length-1; j++) {
                    if (c[j] != c[0]) {
                        k = 0;
                    }
                }
            }
        }

        if(k==1){
            // c[0] is a char, so joining it with a String appends the digit itself, not its code.
            s=c[0]+"/9";
        }

        return s;
    }

}
