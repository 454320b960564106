/*
 * Holds shared static data with no behavior: a long list of small int fields set by their
 * initializers, and a set of int arrays filled by the static block. The class is abstract and
 * declares no constructor, instance member or method, so code elsewhere reaches it only through
 * its static fields and never instantiates it directly. No field is final, so each value is public
 * mutable state shared by the whole program. Java runs the int initializers and then the static
 * block once, in textual order, on first use of the class. Nothing in this class reads the int
 * fields.
 */
package app.ui;

/**
 * Being abstract only blocks direct instantiation; a subclass would not get its own copies of
 * these statics, because Java keeps one slot per static field no matter which class name is used
 * to reach it.
 */
public abstract class AttributeIds {
   /**
    * The unsuffixed uppercase fields form one gap-free run: attrIdU=0, attrIdV=1, attrIdW=2,
    * attrIdX=3, attrIdY=4 and attrIdZ=5, then attrIdA=6 through attrIdP=21, one step per letter.
    * For example, attrIdC is 6 + 2 = 8 and attrIdK is 6 + 10 = 16. Source order here is
    * alphabetical, so the run starts partway down the list at attrIdU.
    */
   public static int attrIdA = 6;
   /**
    * The uppercase "0" fields run attrIdA0=4 through attrIdZ0=29, one step per letter, with no
    * gap. Below them, attrIdLowerW0 to attrIdLowerZ0 hold 0 to 3. Above them, attrIdLowerA1=30
    * carries the count on, so together these fields cover 0 through 29 without a hole.
    */
   public static int attrIdA0 = 4;
   public static int attrIdA2 = 5;
   /**
    * The uppercase "5" fields step by one from attrIdA5=12 to attrIdO5=26. The count then restarts
    * at attrIdQ5=0 and climbs to attrIdZ5=9. Equal values in the two stretches, such as attrIdA5
    * and attrIdY5 being 12 and 8 against attrIdE5=16 and attrIdQ5=0, are separate fields with no
    * tie between them in this file.
    */
   public static int attrIdA5 = 12;
   /**
    * The uppercase "6" fields climb one per letter from attrIdA6=20 to attrIdZ6=45. The lowercase
    * "7" fields carry on from attrIdLowerA7=46, so attrIdT6 is 20 + 19 = 39 and attrIdLowerA7 is
    * 45 + 1 = 46.
    */
   public static int attrIdA6 = 20;
   /**
    * attrIdA7=1 and attrIdB7=2 pair with attrIdLowerZ7=0 at the end of the list to give 0, 1 and
    * 2. Because the fields are sorted by name, a run split across distant lines like this is easy
    * to miss when renumbering.
    */
   public static int attrIdA7 = 1;
   public static int attrIdB = 7;
   public static int attrIdB0 = 5;
   public static int attrIdB2 = 6;
   /**
    * attrIdB4=0 through attrIdK4=9 step by one per letter. attrIdN4 restarts at 2 and climbs to
    * attrIdR4=6, and attrIdV4=0 to attrIdZ4=4 is a third run. Equal numbers such as attrIdD4,
    * attrIdN4 and attrIdX4, all 2, are unrelated fields as far as this file shows.
    */
   public static int attrIdB4 = 0;
   public static int attrIdB5 = 13;
   public static int attrIdB6 = 21;
   public static int attrIdB7 = 2;
   public static int attrIdC = 8;
   public static int attrIdC0 = 6;
   public static int attrIdC2 = 7;
   public static int attrIdC4 = 1;
   public static int attrIdC5 = 14;
   public static int attrIdC6 = 22;
   public static int attrIdD = 9;
   public static int attrIdD0 = 7;
   public static int attrIdD2 = 8;
   /**
    * The uppercase "3" fields form short runs that each restart at zero: D3 and E3 hold 0 and 1,
    * G3 and H3 hold 0 and 1, K3 to M3 hold 0 to 2, O3 to Q3 hold 0 to 2, and T3 to X3 hold 0 to 4.
    * Reassigning one of the zeros leaves the others untouched, since each is its own static int.
    */
   public static int attrIdD3 = 0;
   public static int attrIdD4 = 2;
   public static int attrIdD5 = 15;
   public static int attrIdD6 = 23;
   public static int attrIdE = 10;
   public static int attrIdE0 = 8;
   public static int attrIdE2 = 9;
   public static int attrIdE3 = 1;
   public static int attrIdE4 = 3;
   public static int attrIdE5 = 16;
   public static int attrIdE6 = 24;
   public static int attrIdF = 11;
   public static int attrIdF0 = 9;
   public static int attrIdF2 = 10;
   public static int attrIdF4 = 4;
   public static int attrIdF5 = 17;
   public static int attrIdF6 = 25;
   public static int attrIdG = 12;
   public static int attrIdG0 = 10;
   public static int attrIdG2 = 11;
   public static int attrIdG3 = 0;
   public static int attrIdG4 = 5;
   public static int attrIdG5 = 18;
   public static int attrIdG6 = 26;
   public static int attrIdH = 13;
   public static int attrIdH0 = 11;
   public static int attrIdH2 = 12;
   public static int attrIdH3 = 1;
   public static int attrIdH4 = 6;
   public static int attrIdH5 = 19;
   public static int attrIdH6 = 27;
   public static int attrIdI = 14;
   public static int attrIdI0 = 12;
   public static int attrIdI2 = 13;
   public static int attrIdI4 = 7;
   public static int attrIdI5 = 20;
   public static int attrIdI6 = 28;
   public static int attrIdJ = 15;
   public static int attrIdJ0 = 13;
   /**
    * The uppercase "1" fields hold only small values in short runs. attrIdJ1 and attrIdK1 are 0
    * and 1, attrIdN1 stands alone at 0, and attrIdS1 to attrIdU1 are 0 to 2.
    */
   public static int attrIdJ1 = 0;
   public static int attrIdJ2 = 14;
   public static int attrIdJ4 = 8;
   public static int attrIdJ5 = 21;
   public static int attrIdJ6 = 29;
   public static int attrIdK = 16;
   public static int attrIdK0 = 14;
   public static int attrIdK1 = 1;
   public static int attrIdK2 = 15;
   public static int attrIdK3 = 0;
   public static int attrIdK4 = 9;
   public static int attrIdK5 = 22;
   public static int attrIdK6 = 30;
   public static int attrIdL = 17;
   public static int attrIdL0 = 15;
   public static int attrIdL2 = 16;
   public static int attrIdL3 = 1;
   public static int attrIdL5 = 23;
   public static int attrIdL6 = 31;
   public static int attrIdM = 18;
   public static int attrIdM0 = 16;
   /**
    * In the uppercase "2" fields, attrIdA2=5 to attrIdL2=16 step by one, but attrIdM2 jumps to 19.
    * That leaves 17 and 18 with no field in this stretch, and then attrIdN2=20 and attrIdO2=21
    * resume the single steps.
    */
   public static int attrIdM2 = 19;
   public static int attrIdM3 = 2;
   public static int attrIdM5 = 24;
   public static int attrIdM6 = 32;
   public static int attrIdN = 19;
   public static int attrIdN0 = 17;
   public static int attrIdN1 = 0;
   public static int attrIdN2 = 20;
   public static int attrIdN4 = 2;
   public static int attrIdN5 = 25;
   public static int attrIdN6 = 33;
   public static int attrIdO = 20;
   public static int attrIdO0 = 18;
   public static int attrIdO2 = 21;
   public static int attrIdO3 = 0;
   public static int attrIdO4 = 3;
   public static int attrIdO5 = 26;
   public static int attrIdO6 = 34;
   public static int attrIdP = 21;
   public static int attrIdP0 = 19;
   public static int attrIdP3 = 1;
   public static int attrIdP4 = 4;
   public static int attrIdP6 = 35;
   public static int attrIdQ0 = 20;
   /**
    * attrIdQ2 to attrIdT2 run 0 to 3. attrIdV2 then restarts at 1 and climbs to attrIdY2=4, so
    * attrIdR2 and attrIdV2 both hold 1, and attrIdS2 and attrIdW2 both hold 2. attrIdZ2=6 then
    * skips 5, which attrIdA2 already holds.
    */
   public static int attrIdQ2 = 0;
   public static int attrIdQ3 = 2;
   public static int attrIdQ4 = 5;
   public static int attrIdQ5 = 0;
   public static int attrIdQ6 = 36;
   public static int attrIdR0 = 21;
   public static int attrIdR2 = 1;
   public static int attrIdR4 = 6;
   public static int attrIdR5 = 1;
   public static int attrIdR6 = 37;
   public static int attrIdS0 = 22;
   public static int attrIdS1 = 0;
   public static int attrIdS2 = 2;
   public static int attrIdS5 = 2;
   public static int attrIdS6 = 38;
   public static int attrIdT0 = 23;
   public static int attrIdT1 = 1;
   public static int attrIdT2 = 3;
   public static int attrIdT3 = 0;
   public static int attrIdT5 = 3;
   public static int attrIdT6 = 39;
   public static int attrIdU = 0;
   public static int attrIdU0 = 24;
   public static int attrIdU1 = 2;
   public static int attrIdU3 = 1;
   public static int attrIdU5 = 4;
   public static int attrIdU6 = 40;
   public static int attrIdV = 1;
   public static int attrIdV0 = 25;
   public static int attrIdV2 = 1;
   public static int attrIdV3 = 2;
   public static int attrIdV4 = 0;
   public static int attrIdV5 = 5;
   public static int attrIdV6 = 41;
   public static int attrIdW = 2;
   public static int attrIdW0 = 26;
   public static int attrIdW2 = 2;
   public static int attrIdW3 = 3;
   public static int attrIdW4 = 1;
   public static int attrIdW5 = 6;
   public static int attrIdW6 = 42;
   public static int attrIdX = 3;
   public static int attrIdX0 = 27;
   public static int attrIdX2 = 3;
   public static int attrIdX3 = 4;
   public static int attrIdX4 = 2;
   public static int attrIdX5 = 7;
   public static int attrIdX6 = 43;
   public static int attrIdY = 4;
   public static int attrIdY0 = 28;
   public static int attrIdY2 = 4;
   public static int attrIdY4 = 3;
   public static int attrIdY5 = 8;
   public static int attrIdY6 = 44;
   public static int attrIdZ = 5;
   public static int attrIdZ0 = 29;
   public static int attrIdZ2 = 6;
   public static int attrIdZ4 = 4;
   public static int attrIdZ5 = 9;
   public static int attrIdZ6 = 45;
   /**
    * The lowercase "0" fields step by one from attrIdLowerA0=6 to attrIdLowerP0=21, so
    * attrIdLowerH0 is 6 + 7 = 13.
    */
   public static int attrIdLowerA0 = 6;
   public static int attrIdLowerA1 = 30;
   public static int attrIdLowerA3 = 7;
   /**
    * attrIdLowerA5 to attrIdLowerE5 hold 5 to 9. The lowercase run attrIdLowerO5=0 to
    * attrIdLowerZ5=11 lower down also passes through 5 to 9, at attrIdLowerT5 to attrIdLowerX5, so
    * equal pairs such as attrIdLowerA5 and attrIdLowerT5 exist.
    */
   public static int attrIdLowerA5 = 5;
   /**
    * attrIdLowerA6=10, attrIdLowerB6=12 and attrIdLowerC6=14 step by two, unlike the single steps
    * around them. attrIdLowerQ6=10, attrIdLowerS6=12 and attrIdLowerU6=14 repeat the same three
    * numbers.
    */
   public static int attrIdLowerA6 = 10;
   public static int attrIdLowerA7 = 46;
   public static int attrIdLowerB0 = 7;
   public static int attrIdLowerB1 = 31;
   public static int attrIdLowerB3 = 8;
   public static int attrIdLowerB5 = 6;
   public static int attrIdLowerB6 = 12;
   public static int attrIdLowerB7 = 47;
   public static int attrIdLowerC0 = 8;
   public static int attrIdLowerC1 = 32;
   public static int attrIdLowerC3 = 9;
   public static int attrIdLowerC5 = 7;
   public static int attrIdLowerC6 = 14;
   public static int attrIdLowerC7 = 48;
   public static int attrIdLowerD0 = 9;
   public static int attrIdLowerD1 = 33;
   public static int attrIdLowerD5 = 8;
   public static int attrIdLowerD7 = 49;
   public static int attrIdLowerE0 = 10;
   public static int attrIdLowerE1 = 34;
   /**
    * The lowercase "3" fields restart at zero several times. attrIdLowerE3 to attrIdLowerN3 run 0
    * to 9. attrIdLowerQ3 to attrIdLowerU3 run 0 to 4, then attrIdLowerV3 jumps to 6 and the run
    * goes on to attrIdLowerZ3=10. attrIdLowerA3 to attrIdLowerC3 hold 7 to 9, the same numbers as
    * attrIdLowerW3 to attrIdLowerY3.
    */
   public static int attrIdLowerE3 = 0;
   public static int attrIdLowerE5 = 9;
   /**
    * attrIdLowerE6=0 stands alone. The main lowercase "6" run starts at attrIdLowerG6=0 and climbs
    * one per letter to attrIdLowerZ6=19, so attrIdLowerP6 is 0 + 9 = 9.
    */
   public static int attrIdLowerE6 = 0;
   public static int attrIdLowerE7 = 50;
   public static int attrIdLowerF0 = 11;
   public static int attrIdLowerF1 = 35;
   public static int attrIdLowerF3 = 1;
   public static int attrIdLowerF7 = 51;
   public static int attrIdLowerG0 = 12;
   public static int attrIdLowerG1 = 36;
   public static int attrIdLowerG3 = 2;
   public static int attrIdLowerG6 = 0;
   public static int attrIdLowerG7 = 52;
   public static int attrIdLowerH0 = 13;
   public static int attrIdLowerH1 = 37;
   public static int attrIdLowerH3 = 3;
   public static int attrIdLowerH6 = 1;
   public static int attrIdLowerH7 = 53;
   public static int attrIdLowerI0 = 14;
   /**
    * attrIdLowerI1 is 39 where one step on from attrIdLowerH1=37 would give 38. No field in the
    * "0"/"1" chain that began at attrIdLowerW0=0 holds 38, and the chain then goes on to
    * attrIdLowerJ1=40 and attrIdLowerK1=41.
    */
   public static int attrIdLowerI1 = 39;
   public static int attrIdLowerI3 = 4;
   public static int attrIdLowerI6 = 2;
   public static int attrIdLowerI7 = 54;
   public static int attrIdLowerJ0 = 15;
   public static int attrIdLowerJ1 = 40;
   public static int attrIdLowerJ3 = 5;
   public static int attrIdLowerJ6 = 3;
   public static int attrIdLowerJ7 = 55;
   public static int attrIdLowerK0 = 16;
   public static int attrIdLowerK1 = 41;
   public static int attrIdLowerK3 = 6;
   public static int attrIdLowerK6 = 4;
   public static int attrIdLowerK7 = 56;
   public static int attrIdLowerL0 = 17;
   public static int attrIdLowerL3 = 7;
   public static int attrIdLowerL6 = 5;
   public static int attrIdLowerL7 = 57;
   public static int attrIdLowerM0 = 18;
   public static int attrIdLowerM3 = 8;
   public static int attrIdLowerM6 = 6;
   public static int attrIdLowerM7 = 58;
   public static int attrIdLowerN0 = 19;
   public static int attrIdLowerN3 = 9;
   public static int attrIdLowerN6 = 7;
   public static int attrIdLowerN7 = 59;
   public static int attrIdLowerO0 = 20;
   /**
    * attrIdLowerO1 and attrIdLowerP1 hold 0 and 1, and attrIdLowerR1 to attrIdLowerT1 restart at 0
    * and reach 2.
    */
   public static int attrIdLowerO1 = 0;
   /**
    * The lowercase "2" fields form two runs from zero. attrIdLowerO2 to attrIdLowerT2 hold 0 to 5,
    * and attrIdLowerV2 to attrIdLowerZ2 hold 0 to 4.
    */
   public static int attrIdLowerO2 = 0;
   public static int attrIdLowerO5 = 0;
   public static int attrIdLowerO6 = 8;
   /**
    * attrIdLowerO7 is 62 although attrIdLowerN7 is 59, so 60 and 61 belong to no "7" field. From
    * here the run steps by one again, up to attrIdLowerX7=71, the largest int field value in the
    * class.
    */
   public static int attrIdLowerO7 = 62;
   public static int attrIdLowerP0 = 21;
   public static int attrIdLowerP1 = 1;
   public static int attrIdLowerP2 = 1;
   public static int attrIdLowerP5 = 1;
   public static int attrIdLowerP6 = 9;
   public static int attrIdLowerP7 = 63;
   /**
    * attrIdLowerQ0 is 23 where the run from attrIdLowerA0=6 would reach 22, so 22 has no lowercase
    * "0" field.
    */
   public static int attrIdLowerQ0 = 23;
   public static int attrIdLowerQ2 = 2;
   public static int attrIdLowerQ3 = 0;
   public static int attrIdLowerQ5 = 2;
   public static int attrIdLowerQ6 = 10;
   public static int attrIdLowerQ7 = 64;
   public static int attrIdLowerR1 = 0;
   public static int attrIdLowerR2 = 3;
   public static int attrIdLowerR3 = 1;
   /**
    * attrIdLowerR4 and attrIdLowerX4 are the only lowercase "4" fields, each holding 0, with no
    * run around them.
    */
   public static int attrIdLowerR4 = 0;
   public static int attrIdLowerR5 = 3;
   public static int attrIdLowerR6 = 11;
   public static int attrIdLowerR7 = 65;
   public static int attrIdLowerS1 = 1;
   public static int attrIdLowerS2 = 4;
   public static int attrIdLowerS3 = 2;
   public static int attrIdLowerS5 = 4;
   public static int attrIdLowerS6 = 12;
   public static int attrIdLowerS7 = 66;
   public static int attrIdLowerT1 = 2;
   public static int attrIdLowerT2 = 5;
   public static int attrIdLowerT3 = 3;
   public static int attrIdLowerT5 = 5;
   public static int attrIdLowerT6 = 13;
   public static int attrIdLowerT7 = 67;
   /**
    * The unsuffixed lowercase fields attrIdLowerU to attrIdLowerZ hold 0 to 5, the same numbers as
    * attrIdU to attrIdZ. They are still distinct fields, so a write to one of the pair leaves the
    * other as it was.
    */
   public static int attrIdLowerU = 0;
   public static int attrIdLowerU3 = 4;
   public static int attrIdLowerU5 = 6;
   public static int attrIdLowerU6 = 14;
   public static int attrIdLowerU7 = 68;
   public static int attrIdLowerV = 1;
   public static int attrIdLowerV2 = 0;
   public static int attrIdLowerV3 = 6;
   public static int attrIdLowerV5 = 7;
   public static int attrIdLowerV6 = 15;
   public static int attrIdLowerV7 = 69;
   public static int attrIdLowerW = 2;
   public static int attrIdLowerW0 = 0;
   public static int attrIdLowerW2 = 1;
   public static int attrIdLowerW3 = 7;
   public static int attrIdLowerW5 = 8;
   public static int attrIdLowerW6 = 16;
   public static int attrIdLowerW7 = 70;
   public static int attrIdLowerX = 3;
   public static int attrIdLowerX0 = 1;
   public static int attrIdLowerX2 = 2;
   public static int attrIdLowerX3 = 8;
   public static int attrIdLowerX4 = 0;
   public static int attrIdLowerX5 = 9;
   public static int attrIdLowerX6 = 17;
   public static int attrIdLowerX7 = 71;
   public static int attrIdLowerY = 4;
   public static int attrIdLowerY0 = 2;
   public static int attrIdLowerY2 = 3;
   public static int attrIdLowerY3 = 9;
   public static int attrIdLowerY5 = 10;
   public static int attrIdLowerY6 = 18;
   public static int attrIdLowerZ = 5;
   public static int attrIdLowerZ0 = 3;
   public static int attrIdLowerZ2 = 4;
   public static int attrIdLowerZ3 = 10;
   public static int attrIdLowerZ5 = 11;
   public static int attrIdLowerZ6 = 19;
   public static int attrIdLowerZ7 = 0;
   /**
    * Each array field has no initializer, so it holds null until the static block assigns it. Java
    * completes that block during class initialization, before any outside code can read these
    * fields through the class, so callers normally see the filled arrays.
    */
   public static int[] styleableLowerA;
   public static int[] styleableLowerB;
   public static int[] styleableLowerC;
   public static int[] styleableLowerD;
   public static int[] styleableLowerE;
   public static int[] styleableLowerF;
   public static int[] styleableLowerG;
   public static int[] styleableLowerH;
   public static int[] styleableLowerI;
   public static int[] styleableLowerJ;
   public static int[] styleableLowerK;
   public static int[] styleableLowerL;
   public static int[] styleableLowerM;
   public static int[] styleableLowerN;
   public static int[] styleableLowerO;
   public static int[] styleableLowerP;
   public static int[] styleableLowerQ;
   public static int[] styleableLowerR;
   public static int[] styleableLowerS;
   public static int[] styleableLowerT;
   public static int[] styleableQ;
   public static int[] styleableR;
   public static int[] styleableS;
   public static int[] styleableT;
   public static int[] styleableLowerR0;
   public static int[] styleableLowerS0;
   public static int[] styleableLowerT0;
   public static int[] styleableLowerU0;
   public static int[] styleableLowerV0;
   public static int[] styleableLowerL1;
   public static int[] styleableLowerM1;
   public static int[] styleableLowerN1;
   public static int[] styleableLowerQ1;
   public static int[] styleableLowerU1;
   public static int[] styleableLowerV1;
   public static int[] styleableLowerW1;
   public static int[] styleableLowerX1;
   public static int[] styleableLowerY1;
   public static int[] styleableLowerZ1;
   public static int[] styleableA1;
   public static int[] styleableB1;
   public static int[] styleableC1;
   public static int[] styleableD1;
   public static int[] styleableE1;
   public static int[] styleableF1;
   public static int[] styleableG1;
   public static int[] styleableH1;
   public static int[] styleableI1;
   public static int[] styleableL1;
   public static int[] styleableM1;
   public static int[] styleableO1;
   public static int[] styleableP1;
   public static int[] styleableQ1;
   public static int[] styleableR1;
   public static int[] styleableV1;
   public static int[] styleableW1;
   public static int[] styleableX1;
   public static int[] styleableY1;
   public static int[] styleableZ1;
   public static int[] styleableLowerA2;
   public static int[] styleableLowerB2;
   public static int[] styleableLowerC2;
   public static int[] styleableLowerD2;
   public static int[] styleableLowerE2;
   public static int[] styleableLowerF2;
   public static int[] styleableLowerG2;
   public static int[] styleableLowerH2;
   public static int[] styleableLowerI2;
   public static int[] styleableLowerJ2;
   public static int[] styleableLowerK2;
   public static int[] styleableLowerL2;
   public static int[] styleableLowerM2;
   public static int[] styleableLowerN2;
   public static int[] styleableLowerU2;
   public static int[] styleableP2;
   public static int[] styleableU2;
   public static int[] styleableLowerD3;
   public static int[] styleableLowerO3;
   public static int[] styleableLowerP3;
   public static int[] styleableA3;
   public static int[] styleableB3;
   public static int[] styleableC3;
   public static int[] styleableF3;
   public static int[] styleableI3;
   public static int[] styleableJ3;
   public static int[] styleableN3;
   public static int[] styleableR3;
   public static int[] styleableS3;
   public static int[] styleableY3;
   public static int[] styleableZ3;
   public static int[] styleableLowerA4;
   public static int[] styleableLowerB4;
   public static int[] styleableLowerC4;
   public static int[] styleableLowerD4;
   public static int[] styleableLowerE4;
   public static int[] styleableLowerF4;
   public static int[] styleableLowerG4;
   public static int[] styleableLowerH4;
   public static int[] styleableLowerI4;
   public static int[] styleableLowerJ4;
   public static int[] styleableLowerK4;
   public static int[] styleableLowerL4;
   public static int[] styleableLowerM4;
   public static int[] styleableLowerN4;
   public static int[] styleableLowerO4;
   public static int[] styleableLowerP4;
   public static int[] styleableLowerQ4;
   public static int[] styleableLowerS4;
   public static int[] styleableLowerT4;
   public static int[] styleableLowerU4;
   public static int[] styleableLowerV4;
   public static int[] styleableLowerW4;
   public static int[] styleableLowerY4;
   public static int[] styleableLowerZ4;
   public static int[] styleableA4;
   public static int[] styleableL4;
   public static int[] styleableM4;
   public static int[] styleableS4;
   public static int[] styleableT4;
   public static int[] styleableU4;
   public static int[] styleableLowerF5;
   public static int[] styleableLowerG5;
   public static int[] styleableLowerH5;
   public static int[] styleableLowerI5;
   public static int[] styleableLowerJ5;
   public static int[] styleableLowerK5;
   public static int[] styleableLowerL5;
   public static int[] styleableLowerM5;
   public static int[] styleableLowerN5;
   public static int[] styleableP5;
   public static int[] styleableLowerD6;
   public static int[] styleableLowerF6;
   public static int[] styleableLowerY7;
   public static int[] styleableC7;
   public static int[] styleableD7;
   public static int[] styleableE7;
   public static int[] styleableF7;
   public static int[] styleableG7;
   public static int[] styleableH7;
   public static int[] styleableI7;
   public static int[] styleableJ7;
   public static int[] styleableK7;

   static {
      // The static block runs once, after the int initializers above, because it comes after them
      // in the text. It assigns each array field declared above exactly once, in the same order as
      // the declarations. styleableLowerA holds 29 values, all from the larger of the two value
      // ranges used in this block, in ascending order, so its valid positions are 0 to 28.
      styleableLowerA = new int[]{2130968661, 2130968668, 2130968669, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968971, 2130969010, 2130969011, 2130969067, 2130969265, 2130969273, 2130969280, 2130969281, 2130969286, 2130969312, 2130969340, 2130969480, 2130969648, 2130969758, 2130969777, 2130969778, 2130969993, 2130969997, 2130970141, 2130970155};
      // This array has a single element, so position 0 is its only valid index.
      styleableLowerB = new int[]{16842931};
      styleableLowerC = new int[]{16843071};
      // A zero-length array, not null: its length is 0, a loop over it runs no times, and any
      // index throws ArrayIndexOutOfBoundsException. styleableLowerN is the same.
      styleableLowerD = new int[0];
      // Shares 2130968661, 2130968668, 2130969265, 2130969997 and 2130970155 with styleableLowerA
      // but at other positions. For example, 2130969265 is index 3 here and index 13 there, so a
      // position is only meaningful for the array it was taken from.
      styleableLowerE = new int[]{2130968661, 2130968668, 2130968840, 2130969265, 2130969997, 2130970155};
      styleableLowerF = new int[]{2130969101, 2130969320};
      // In this array, as in most below, the smaller values come first and the values near 2.13
      // billion follow. 16842994 sits at index 0 and the larger ones fill 1 to 7.
      styleableLowerG = new int[]{16842994, 2130968749, 2130968752, 2130969469, 2130969470, 2130969642, 2130969906, 2130969917};
      // Contains the same six values as styleableLowerH5 further down, but each literal creates
      // its own array object. Changing an element of one therefore does not change the other.
      styleableLowerH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      // 16843161 is index 1 here, index 0 in styleableLowerJ, and the only element of
      // styleableLowerI5. The same value sits at a different position in each array.
      styleableLowerI = new int[]{16842960, 16843161};
      styleableLowerJ = new int[]{16843161, 16843849, 16843850, 16843851};
      // Nine values: three from the smaller range at indexes 0 to 2, then six from the larger
      // range at indexes 3 to 8.
      styleableLowerK = new int[]{16842964, 16843919, 16844096, 2130969067, 2130969102, 2130969458, 2130969459, 2130969460, 2130969981};
      styleableLowerL = new int[]{2130969972, 2130969973, 2130969977, 2130969978};
      styleableLowerM = new int[]{2130969449, 2130969450, 2130969451};
      styleableLowerN = new int[0];
      styleableLowerO = new int[]{16843033, 2130969961, 2130970138, 2130970139};
      styleableLowerP = new int[]{16843074, 2130970132, 2130970133, 2130970134};
      styleableLowerQ = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      // Begins with 16842804, the same first element as styleableLowerQ. It then lists 21 larger
      // values, mostly in short consecutive stretches such as 2130968655 to 2130968659.
      styleableLowerR = new int[]{16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130969046, 2130969047, 2130969048, 2130969049, 2130969051, 2130969052, 2130969053, 2130969054, 2130969071, 2130969140, 2130969182, 2130969192, 2130969369, 2130969462, 2130970047, 2130970102};
      // The longest list so far, in strictly ascending order, which java.util.Arrays.binarySearch
      // needs in order to find a value. Index and value are not linked by a fixed offset. Index 2
      // holds 2130968581 and index 14 holds 2130968593, but index 15 holds 2130968595, because
      // 2130968594 is not in the list.
      styleableLowerS = new int[]{16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968619, 2130968623, 2130968624, 2130968625, 2130968626, 2130968652, 2130968711, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968754, 2130968755, 2130968786, 2130968797, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860, 2130968861, 2130968886, 2130968888, 2130968910, 2130968942, 2130969001, 2130969006, 2130969007, 2130969016, 2130969021, 2130969058, 2130969059, 2130969063, 2130969064, 2130969066, 2130969280, 2130969300, 2130969465, 2130969466, 2130969467, 2130969468, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969692, 2130969693, 2130969694, 2130969757, 2130969759, 2130969785, 2130969787, 2130969788, 2130969789, 2130969835, 2130969841, 2130969843, 2130969844, 2130969949, 2130969950, 2130970009, 2130970070, 2130970072, 2130970073, 2130970074, 2130970076, 2130970077, 2130970078, 2130970079, 2130970090, 2130970091, 2130970158, 2130970159, 2130970161, 2130970162, 2130970203, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970225, 2130970226, 2130970227, 2130970228};
      styleableLowerT = new int[]{2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130969283, 2130969284, 2130969538, 2130969655, 2130969659, 2130970200, 2130970201};
      styleableQ = new int[]{16843065, 2130969270, 2130969313, 2130969586, 2130969895, 2130969897, 2130970170, 2130970173, 2130970178};
      styleableR = new int[]{2130968621, 2130968670, 2130969067, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969274, 2130969580, 2130969647, 2130969685, 2130969687, 2130969688, 2130969799};
      styleableS = new int[]{16843072, 2130968917, 2130969334};
      // Its last three values, 2130969861, 2130969869 and 2130969894, follow 2130969691. The seven
      // values before 2130969691, from 2130969487 on, reappear in the same order as all of
      // styleableLowerA2.
      styleableT = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969202, 2130969487, 2130969488, 2130969489, 2130969685, 2130969687, 2130969688, 2130969691, 2130969861, 2130969869, 2130969894};
      styleableLowerR0 = new int[]{2130968632};
      styleableLowerS0 = new int[]{2130969784, 2130969892};
      styleableLowerT0 = new int[]{16843071, 16843072, 2130968760, 2130968761, 2130968762, 2130968765, 2130968766, 2130968768, 2130968933, 2130968934, 2130968936, 2130968937, 2130968939};
      styleableLowerU0 = new int[]{16843016, 2130968783, 2130968784, 2130968785};
      // Opens with seven smaller-range values, from 16842804 to 16843237, at indexes 0 to 6. Index
      // 7, 2130968789, is the first large value.
      styleableLowerV0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968789, 2130968790, 2130968794, 2130968795, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968813, 2130968814, 2130968815, 2130968817, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130969086, 2130969271, 2130969287, 2130969292, 2130969809, 2130969861, 2130969869, 2130969902, 2130970092, 2130970107};
      styleableLowerL1 = new int[]{2130968788, 2130968809, 2130968810, 2130968811, 2130969847, 2130969918, 2130969920};
      styleableLowerM1 = new int[]{2130969314, 2130969316, 2130969317};
      styleableLowerN1 = new int[]{2130968829, 2130968832};
      styleableLowerQ1 = new int[]{2130968830, 2130969518, 2130969848};
      styleableLowerU1 = new int[]{2130968845, 2130968846, 2130968847, 2130968940, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969121, 2130969194, 2130969542, 2130969824, 2130969826, 2130969982, 2130970141, 2130970143, 2130970144, 2130970151, 2130970154, 2130970157};
      styleableLowerV1 = new int[]{2130969379, 2130969380};
      styleableLowerW1 = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969365};
      styleableLowerX1 = new int[]{16843015, 2130968746, 2130968756, 2130968757};
      // This array, styleableLowerZ1 and styleableB1 share a long stretch starting at 2130969381,
      // but not element for element. This one contains 2130969399 and 2130969422, while
      // styleableB1 lacks both. From that point on the same value sits at a different index in
      // each array.
      styleableLowerY1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968688, 2130968689, 2130968690, 2130968781, 2130968922, 2130968923, 2130969045, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969257, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969442, 2130969454, 2130969636, 2130969637, 2130969700, 2130969726, 2130969755, 2130969779, 2130969780, 2130969781, 2130970181, 2130970183, 2130970185, 2130970208};
      // Has extra values that styleableLowerY1 lacks, such as 16842965 to 16842969 near the front.
      // So any position past index 1 no longer lines up with the same value in styleableLowerY1.
      styleableLowerZ1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690, 2130968781, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968919, 2130968922, 2130968923, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969257, 2130969372, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969442, 2130969447, 2130969454};
      styleableA1 = new int[]{2130968925, 2130969731};
      // Adds 16843189 and 16843190 after 16843072, two values that styleableLowerY1 does not have,
      // which shifts every later element two places against that array.
      styleableB1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968688, 2130968689, 2130968690, 2130968781, 2130968918, 2130968922, 2130968923, 2130968996, 2130969045, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969257, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969442, 2130969454, 2130969636, 2130969637, 2130969700, 2130969726, 2130969755, 2130969781, 2130970183, 2130970185};
      styleableC1 = new int[]{2130969364, 2130969980};
      styleableD1 = new int[]{16842931, 2130969376, 2130969377, 2130969378, 2130969427, 2130969440, 2130969441};
      styleableE1 = new int[]{2130968650, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968972, 2130968973, 2130968974, 2130969582};
      styleableF1 = new int[]{2130968647, 2130968649, 2130968687, 2130968853, 2130969050, 2130969201, 2130969948, 2130970113};
      styleableG1 = new int[]{2130969067};
      styleableH1 = new int[]{2130968844, 2130969067, 2130969112, 2130969113, 2130969271, 2130969902, 2130969907};
      styleableI1 = new int[]{2130968692, 2130968693};
      styleableL1 = new int[]{16842766, 2130968670, 2130968671, 2130968710, 2130969067, 2130969086, 2130969130, 2130969131, 2130969271, 2130969285, 2130969540, 2130969775, 2130969809, 2130969861, 2130969869, 2130969902, 2130970193};
      // Its single value, 2130968692, is also index 0 of styleableI1, declared just above it.
      styleableM1 = new int[]{2130968692};
      styleableO1 = new int[]{2130969351, 2130969463};
      styleableP1 = new int[]{2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189};
      styleableQ1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969181, 2130969191, 2130969192, 2130969193, 2130970190};
      // Three values, all from the smaller range.
      styleableR1 = new int[]{16843017, 16843264, 2130969196};
      styleableV1 = new int[]{16842755, 16842960, 16842961};
      // Holds the first and last values of styleableV1. 16842961 is index 2 there but index 1
      // here, since 16842960 is not in this array.
      styleableW1 = new int[]{16842755, 16842961};
      styleableX1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      styleableY1 = new int[]{16843173, 16844052};
      styleableZ1 = new int[]{2130968635, 2130968707, 2130968729, 2130968941, 2130968962, 2130969307, 2130969308, 2130969309, 2130969310, 2130969680, 2130969811, 2130969812, 2130969821, 2130970210};
      // The seven values here appear in the same order inside styleableT, from 2130969487 to
      // 2130969691.
      styleableLowerA2 = new int[]{2130969487, 2130969488, 2130969489, 2130969685, 2130969687, 2130969688, 2130969691};
      styleableLowerB2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969199, 2130969636, 2130969638, 2130970181, 2130970183, 2130970185};
      styleableLowerC2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969199, 2130969636, 2130969638, 2130970183, 2130970185, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216};
      styleableLowerD2 = new int[]{2130968964, 2130969045, 2130969199, 2130969362, 2130969638, 2130969700, 2130969703, 2130969704, 2130969705, 2130969706, 2130969921, 2130970183};
      styleableLowerE2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969199, 2130969636, 2130969638, 2130970183, 2130970185, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215};
      styleableLowerF2 = new int[]{2130969199, 2130969638, 2130969639, 2130969640, 2130969660, 2130969662, 2130969663, 2130970187, 2130970188, 2130970189, 2130970205, 2130970206, 2130970207};
      styleableLowerG2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968688, 2130968689, 2130968690, 2130968781, 2130968922, 2130968923, 2130969257, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969442, 2130969454, 2130969539, 2130969544, 2130969585, 2130969589};
      styleableLowerH2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969011, 2130969019, 2130969562, 2130969901};
      styleableLowerI2 = new int[]{16842931, 16842996, 16842997, 16843137};
      styleableLowerJ2 = new int[]{2130969311, 2130969315};
      styleableLowerK2 = new int[]{16843436, 16843437};
      styleableLowerL2 = new int[]{2130968663, 2130968664, 2130968665, 2130968666};
      styleableLowerM2 = new int[]{2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495};
      styleableLowerN2 = new int[]{16843296, 16843916, 2130969913, 2130969914, 2130969915, 2130969916};
      styleableLowerU2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968950, 2130969067, 2130969286, 2130969288, 2130969289, 2130969290, 2130969293, 2130969294, 2130969809, 2130969861, 2130969869, 2130969983, 2130969986, 2130970156};
      styleableP2 = new int[]{16842766, 2130968787, 2130969847, 2130969920};
      // Ends with 2130970231, the largest literal in the block. It is still below
      // Integer.MAX_VALUE (2147483647), so every literal here fits a Java int as a positive value
      // without a long suffix.
      styleableU2 = new int[]{16843277, 2130968976, 2130968977, 2130968978, 2130968979, 2130969654, 2130969786, 2130970229, 2130970230, 2130970231};
      styleableLowerD3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969332, 2130969344, 2130969345, 2130969352, 2130969353, 2130969357};
      styleableLowerO3 = new int[]{16843237, 2130968764, 2130968789, 2130968791, 2130968792, 2130968793, 2130968794, 2130969809, 2130969861, 2130969869, 2130969974, 2130969983, 2130969986};
      styleableLowerP3 = new int[]{16843015, 2130968746, 2130968748, 2130968750, 2130968751, 2130968756, 2130968780, 2130968796, 2130969090, 2130969098, 2130970196};
      styleableA3 = new int[]{2130969975, 2130969976};
      styleableB3 = new int[]{2130969012, 2130969017, 2130969018, 2130969020, 2130969370};
      styleableC3 = new int[]{2130968756, 2130970196};
      // This pair, 2130969861 and 2130969869, also appears next to each other in many other arrays
      // here, such as styleableL4, styleableM4 and styleableU4. In styleableLowerK4 it appears
      // near the end, just before 2130969988.
      styleableF3 = new int[]{2130969861, 2130969869};
      styleableI3 = new int[]{2130970116, 2130970117, 2130970118, 2130970174, 2130970175, 2130970176};
      styleableJ3 = new int[]{16843958, 16844159, 2130969462};
      styleableN3 = new int[]{16842804, 16844159, 2130969462};
      styleableR3 = new int[]{2130968831, 2130969363};
      styleableS3 = new int[]{2130969481, 2130969483, 2130969647, 2130969994, 2130970142};
      styleableY3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      styleableZ3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968634, 2130968926, 2130969293, 2130969294, 2130969658, 2130969896, 2130970164};
      styleableLowerA4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969774, 2130969987};
      styleableLowerB4 = new int[]{2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595};
      styleableLowerC4 = new int[]{2130968637, 2130968640, 2130969045, 2130969635, 2130969637, 2130969700, 2130969779, 2130969780, 2130969781, 2130970183};
      styleableLowerD4 = new int[]{2130969661, 2130969664};
      styleableLowerE4 = new int[]{2130968643, 2130968963, 2130969372, 2130969596, 2130969636, 2130969903};
      styleableLowerF4 = new int[]{2130968982, 2130969373};
      styleableLowerG4 = new int[]{2130970043, 2130970044, 2130970045};
      styleableLowerH4 = new int[]{16843093, 16843097, 16843173, 2130969486, 2130969861};
      styleableLowerI4 = new int[]{2130968670, 2130969067, 2130969330, 2130969331, 2130969336, 2130969337, 2130969341, 2130969342, 2130969343, 2130969355, 2130969356, 2130969357, 2130969368, 2130969579};
      styleableLowerJ4 = new int[]{2130969261, 2130969339, 2130969581, 2130969685, 2130969691};
      styleableLowerK4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968713, 2130969017, 2130969018, 2130969056, 2130969067, 2130969261, 2130969331, 2130969333, 2130969335, 2130969336, 2130969337, 2130969338, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969354, 2130969357, 2130969358, 2130969579, 2130969861, 2130969869, 2130969988, 2130969989, 2130969990, 2130969991, 2130970165};
      styleableLowerL4 = new int[]{2130968828, 2130970042};
      styleableLowerM4 = new int[]{2130968651, 2130969042, 2130969043, 2130969044, 2130969461, 2130969535, 2130969543, 2130969641, 2130969652, 2130969666, 2130969810, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130970166, 2130970167, 2130970168};
      styleableLowerN4 = new int[]{16843126, 16843465, 2130969679};
      styleableLowerO4 = new int[]{2130969971};
      styleableLowerP4 = new int[]{16842972, 16843551, 2130969415, 2130969636, 2130970208};
      styleableLowerQ4 = new int[]{2130969518};
      styleableLowerS4 = new int[]{2130969587, 2130970198};
      styleableLowerT4 = new int[]{2130969684, 2130969690};
      styleableLowerU4 = new int[]{16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969374, 2130969807, 2130969947, 2130969962};
      styleableLowerV4 = new int[]{2130969322};
      styleableLowerW4 = new int[]{2130968699};
      styleableLowerY4 = new int[]{16842804, 16843087, 16843088, 2130968983, 2130968985, 2130969067, 2130969195, 2130969272, 2130969647, 2130969983, 2130969986, 2130970140};
      styleableLowerZ4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639, 2130968654, 2130968833, 2130968916, 2130968984, 2130969204, 2130969261, 2130969272, 2130969295, 2130969371, 2130969782, 2130969783, 2130969827, 2130969828, 2130969834, 2130969992, 2130970001, 2130970195, 2130970209};
      styleableA4 = new int[]{2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955};
      styleableL4 = new int[]{2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969861, 2130969869, 2130969983, 2130969986};
      styleableM4 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968694, 2130968944, 2130969861, 2130969869};
      styleableS4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969258, 2130969259, 2130969366, 2130969367, 2130969588, 2130970114, 2130970115, 2130970119, 2130970120, 2130970121, 2130970129, 2130970130, 2130970131, 2130970135, 2130970136, 2130970137, 2130970170, 2130970171, 2130970172, 2130970177};
      styleableT4 = new int[]{2130969944, 2130969945, 2130969946};
      styleableU4 = new int[]{16843039, 2130968615, 2130968641, 2130968667, 2130968670, 2130968671, 2130969067, 2130969536, 2130969861, 2130969869};
      styleableLowerF5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969758};
      styleableLowerG5 = new int[]{16842960, 2130968924};
      // Same six values as styleableLowerH, in the same order, held in a separate array object.
      styleableLowerH5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      // Single element, so index 0 is the only valid position. Its value also appears in
      // styleableLowerI and styleableLowerJ.
      styleableLowerI5 = new int[]{16843161};
      styleableLowerJ5 = new int[]{2130968991};
      styleableLowerK5 = new int[]{16843044, 16843045, 16843074, 2130969905, 2130969955, 2130970005, 2130970006, 2130970010, 2130970122, 2130970123, 2130970124, 2130970169, 2130970179, 2130970180};
      styleableLowerL5 = new int[]{2130970196};
      styleableLowerM5 = new int[]{16842754, 16842994, 16843087};
      // Mostly consecutive values starting at 2130970013, so index 21 holds 2130970013 + 21 =
      // 2130970034. Index 22 then holds 2130970036, not 2130970035, and 2130970038 is missing
      // later, so the value at an index cannot be computed from the first element.
      styleableLowerN5 = new int[]{2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970036, 2130970037, 2130970039, 2130970040, 2130970041};
      styleableP5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969182, 2130969192, 2130970047, 2130970102};
      styleableLowerD6 = new int[]{2130970097};
      // Opens with seven smaller-range values. The rest run in consecutive stretches, such as
      // 2130968718 to 2130968728 and 2130969076 to 2130969083, broken by jumps.
      styleableLowerF6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969099, 2130969100, 2130969103, 2130969266, 2130969267, 2130969268, 2130969269, 2130969276, 2130969277, 2130969278, 2130969279, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969728, 2130969729, 2130969730, 2130969771, 2130969772, 2130969773, 2130969861, 2130969869, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969998, 2130969999, 2130970000};
      styleableLowerY7 = new int[]{16842804, 2130969084, 2130969085};
      styleableC7 = new int[]{16842927, 16843072, 2130968747, 2130968842, 2130968843, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969480, 2130969482, 2130969537, 2130969579, 2130969645, 2130969646, 2130969758, 2130969993, 2130969995, 2130969996, 2130970141, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970152, 2130970153};
      styleableD7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
      styleableE7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970181};
      styleableF7 = new int[]{16842960, 2130968660, 2130968920, 2130968921, 2130969061, 2130969373, 2130969633, 2130969700, 2130969963, 2130970182, 2130970184};
      // Starts with 2130968924, the same value as index 1 of styleableLowerG5.
      styleableG7 = new int[]{2130968924, 2130969795, 2130969796, 2130969797, 2130969798};
      styleableH7 = new int[]{16842752, 16842970, 2130969686, 2130969689, 2130970112};
      styleableI7 = new int[]{16842964, 2130968670, 2130968671};
      // Single element, 16842948, which is also index 0 of styleableLowerY1, styleableLowerZ1,
      // styleableB1, styleableLowerG2 and styleableLowerU4.
      styleableJ7 = new int[]{16842948};
      // The last assignment in the block. Once it finishes, class initialization is done and every
      // array field declared above refers to its array. Two arrays, styleableLowerD and
      // styleableLowerN, are empty, and none is null.
      styleableK7 = new int[]{16842960, 16842994, 16842995};
   }
}
