/*
 * Adds up nanoTime intervals between begin and end and counts begin calls so printAvg can report
 * the mean; print shows only the latest interval.
 */
package test;

public class StopWatch{
    private long c0;

    private long c1;


    private long total;

    public void reset(){
        this.total=0;
        this.c0=0;
        this.c1=0;
        this.size=0;
    }

    int size=0;
    public void begin(){
        this.size++;
        this.c0=System.nanoTime();
    }

    public void end(){
        this.c1=System.nanoTime();
        total+=c1-c0;
    }

    public void print(){
        System.out.println(" elasped :"+((c1-c0)/1000000.0)+"ms");
    }



    public void print(String prefix){
        System.out.println(prefix+"elasped :"+((c1-c0)/1000000.0)+"ms");
    }

    public void printAvg(){

       

        // Long division truncates before scaling, and it needs at least one begin since reset, or
        // size 0 throws ArithmeticException.
        System.out.println(" avg :"+((total/size)/1000000.0)+"ms");

    }
}
