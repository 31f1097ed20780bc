/*
 * Builds a small in-memory catalog with one schema and two views, parses a MySQL-dialect query
 * with Druid, and runs two visitor passes over the parsed statements that share one Scope tree.
 * ScopeVisitor runs first and FieldVisitor second, with scope.reset() called after each pass and
 * before printing. The log methods then walk the Scope tree depth-first and print its table map,
 * field map and value memos, and finally the first statement is printed back as SQL. The Context
 * with its DataBase must be set up and initialized before the root Scope is handed to either
 * visitor.
 */
package util.sqlparse.visitor.spark.test;

import bean.DataBase;
import bean.Schema;
import bean.View;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.parser.SQLParserFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.mysql.visitor.FieldVisitor;
import util.sqlparse.visitor.mysql.visitor.ScopeVisitor;

/**
 * Console driver with no fields; main does all the setup and parsing, and the static log helpers
 * only read the Scope tree the visitors leave behind.
 */
public class TestScopeVisitor {
    /**
     * Steps run in a fixed order: pick the SQL, build and initialize the Context, attach it to a
     * fresh root Scope, parse, run ScopeVisitor, reset, run FieldVisitor, reset, then print. Args
     * are ignored.
     */
    public static void main(String[] args) {
        // Each later assignment to sql replaces this value, so only the string assigned just
        // before the visitors are built gets parsed. This sample has a scalar subquery in the
        // select list and a CASE WHEN EXISTS subquery, and both refer to the outer alias a, so
        // they are correlated with the outer FROM.
        String sql="   select            (select c.dept_id from sys_dept as c where c.dept_id=a.dept_id) as e," +
                "           ( case when exists (select b.dept_id from sys_dept b where a.dept_id=b.dept_id) then 1 " +
                " else 0 end ) as fff" +
                "        from sys_dept a ";
        // Sample with a LEFT JOIN to a derived table aliased b and an IN subquery in the WHERE
        // clause, so one statement contains two nested selects at different positions.
        sql="select a.id,b.name from a left join (select f1,f2 from xtb)b on a.id=b.id where a.name in (select xx.name from xx)";
        // UNION whose second branch joins a derived table aliased d; every column is qualified, so
        // each one names its table or alias directly.
        sql="select a.id,a.name from a  union select b.id,b.name from b join (select c.aa1 from tb3 c) d on d.aa1=b.id ";
        // The same UNION shape as the previous sample but with unqualified columns, so id and name
        // carry no alias and must be matched against the tables in their own branch.
        sql="select id,name from a  union select id,name from b join (select aa1 from tb3 c) d on d.aa1=b.id ";

        // Large sample with many LEFT JOINs to derived tables, correlated scalar subqueries in the
        // select list, window functions (LAG, ROW_NUMBER ... OVER), Oracle-style functions such as
        // DECODE, TO_DATE and LISTAGG ... WITHIN GROUP, a WITH clause nested inside a FROM
        // subquery, a block comment inside a join, and a trailing semicolon. The pieces are joined
        // with no newlines, so the whole query is one long line.
        sql="SELECT distinct " +
                "            SZ.JHDM JHID, " +
                "            SZ.RQ, " +
                "            SZ.ZJDWDM, " +
                "            SZ.ZJDWMC, " +
                "            SZ.ZJDH, " +
                "            SZ.ZJDMC, " +
                "            SZ.JHDM, " +
                "            SZ.JHBM, " +
                "            SZ.JBBMDM, " +
                "            SZ.JBBM, " +
                "            DECODE(SZ.ZJDTDM, " +
                "                   '23', " +
                "                   D.WZJS, " +
                "                   '14', " +
                "                   D.WZJS, " +
                "                   '12', " +
                "                   D.WZJS, " +
                "                   DDT.JS) JS, " +
                "            D.SJJS, " +
                "            DECODE(DECODE(SZ.ZJDTDM, " +
                "                          '23', " +
                "                          D.WZJS, " +
                "                          '14', " +
                "                          D.WZJS, " +
                "                          '12', " +
                "                          D.WZJS, " +
                "                          DDT.JS), " +
                "                   NULL, " +
                "                   DDT1.JS, " +
                "                   DECODE(SZ.ZJDTDM, " +
                "                          '23', " +
                "                          D.WZJS, " +
                "                          '14', " +
                "                          D.WZJS, " +
                "                          '12', " +
                "                          D.WZJS, " +
                "                          DDT.JS)) SJJSA, " +
                "            D.MDCDM, " +
                "            BCB.HZMC MDCMC, " +
                "            DECODE(SZ.ZJDTDM, '23', D.WZCWDM, '14', D.WZCWDM, DDZ.CWDM) ZDCWDM, " +
                "            DECODE(SZ.ZJDTDM, " +
                "                   '23', " +
                "                   BCA.HZMC, " +
                "                   '14', " +
                "                   BCA.HZMC, " +
                "                   '12', " +
                "                   BCA.HZMC, " +
                "                   BC.HZMC) ZDCWMC, " +
                "            CASE " +
                "              WHEN DDT.JS >= DDJ.JS THEN " +
                "               DDT.JS - DECODE(DDJ.JS, NULL, 0, DDJ.JS) " +
                "              ELSE " +
                "               DECODE(DDJ.JS, NULL, DDT.JS, 0) " +
                "            END RJC, " +
                "            SZ.YJHJC, " +
                "            SZ.YLJJC, " +
                "            SZ.ZTXH, " +
                "            SZ.ZTZJ, " +
                "            SZ.ZY, " +
                "            SZ.ZSB, " +
                "            SZ.BYA, " +
                "            SZ.PL, " +
                "            ZJJYA.MD, " +
                "            ZJJYA.NDB, " +
                "            SZ.ZJDTDM, " +
                "            SZ.ZJDT, " +
                "            SZ.GZNR, " +
                "            ZYLSLA.ZYLSL, " +
                "            (SELECT MIN(SYJS) " +
                "               FROM (SELECT JHDM, " +
                "                            JXJ, " +
                "                            JS, " +
                "                            LAG(JS) OVER(PARTITION BY JHDM ORDER BY JS) SYJS " +
                "                       FROM ZJSJ_GD) " +
                "              WHERE JXJ <> 0 " +
                "                AND JHDM = SZ.JHDM) SJZXDJS, " +
                "            JJ.ZXD, " +
                "                         " +
                "            ZZ.SCSJ, " +
                "            ZZ.JC, " +
                "            ZZ.CZJ, " +
                "            ZZ.FZSC, " +
                "            ZZ.GJSC, " +
                "            ZZ.CJSC, " +
                "                         " +
                "            ZZ.FSCSJ, " +
                "            ZZ.SGHJ, " +
                "            ZZ.QZKZ, " +
                "            ZZ.XL, " +
                "            ZZ.ZZTG, " +
                "            ZZ.FZ, " +
                "            ZZ.ZRZH, " +
                "            ZZ.QT, " +
                "            ZZX.GGXH ZJXH, " +
                "            BZ.ZJZYXMMC SGZT, " +
                "            ZJ.ZTCX || ZT.TGCX JSJG, " +
                "            (SELECT SUM(RJC) " +
                "               FROM ZJGC_ZJSCRB " +
                "              WHERE JHDM = SZ.JHDM " +
                "                AND TO_CHAR(RQ, 'YYYYMMDD') <= TO_CHAR(SZ.RQ, 'YYYYMMDD') " +
                "                AND RQ >= TO_DATE(TO_CHAR(SZ.RQ, 'YYYY') - 1 || '-12-26', " +
                "                                  'YYYY-MM-DD')) DJNLJJC, " +
                "            (SELECT SUM(RJC) " +
                "               FROM ZJGC_ZJSCRB " +
                "              WHERE ZJDH = SZ.ZJDH " +
                "                AND TO_CHAR(RQ, 'YYYYMMDD') <= TO_CHAR(SZ.RQ, 'YYYYMMDD') " +
                "                AND RQ >= TO_DATE(TO_CHAR(SZ.RQ, 'YYYY') - 1 || '-12-26', " +
                "                                  'YYYY-MM-DD')) JDNLJJC, " +
                "            (SELECT SUM(RJC) FROM ZJGC_ZJSCRB WHERE JHDM = SZ.JHDM) DJLNLJJC, " +
                "            (SELECT SUM(RJC) FROM ZJGC_ZJSCRB WHERE ZJDH = SZ.ZJDH) JDLNLJJC " +
                "       FROM SCJH_ZJSCDT SZ " +
                "       LEFT JOIN DJJCXX D " +
                "         ON D.JHDM = SZ.JHDM " +
                "       LEFT JOIN BLBM_JBDM BJ " +
                "         ON BJ.JBDM = D.JBDM " +
                "       LEFT JOIN (SELECT JHDM, " +
                "                         ZJSBDM, " +
                "                         GGXH, " +
                "                         ROW_NUMBER() OVER(PARTITION BY JHDM, ZJSBDM ORDER BY CJSJ DESC) XH " +
                "                    FROM ZJJTG_ZJSBJBXX " +
                "                   WHERE ZJSBDM = '0100') ZZX " +
                "         ON ZZX.JHDM = SZ.JHDM " +
                "        AND ZZX.XH = 1 " +
                "       LEFT JOIN JSXX_JSJG JJ " +
                "         ON JJ.JHDM = SZ.JHDM " +
                "       LEFT JOIN (SELECT JHDM, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 1), '1', ZYSJ)) / 60, " +
                "                               2) SCSJ, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '101', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) JC, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 5), " +
                "                                          '10101', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) CZJ, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '106', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) FZSC, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '103', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) GJSC, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '102', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) CJSC, " +
                "                                                   " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 1), '2', ZYSJ)) / 60, " +
                "                               2) FSCSJ, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '201', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) SGHJ, " +
                "                         ROUND(sum(decode(ZJSXLXDM, '2010100', ZYSJ)) / 60, " +
                "                               2) QZKZ, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '202', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) XL, " +
                "                         NULL ZZTG, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '205', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) FZ, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '204', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) ZRZH, " +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3), " +
                "                                          '299', " +
                "                                          ZYSJ)) / 60, " +
                "                               2) QT " +
                "                    FROM (SELECT ZZ.JHDM, " +
                "                                 ZZ.ZYKSSJ, " +
                "                                 ZZ.ZYZZSJ, " +
                "                                 CASE " +
                "                                   WHEN ZZ.ZYKSSJ < " +
                "                                        TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, " +
                "                                                                'YYYY-MM-DD') - 1, " +
                "                                                        'YYYY-MM-DD') || " +
                "                                                ' 8:00:00', " +
                "                                                'YYYY-MM-DD HH24:MI:SS') THEN " +
                "                                    (ZZ.ZYZZSJ - " +
                "                                    TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, " +
                "                                                             'YYYY-MM-DD') - 1, " +
                "                                                     'YYYY-MM-DD') || " +
                "                                             ' 8:00:00', " +
                "                                             'YYYY-MM-DD HH24:MI:SS')) * 24 * 60 " +
                "                                   WHEN ZYZZSJ > " +
                "                                        TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                                'YYYY-MM-DD HH24:MI:SS') THEN " +
                "                                    (TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                             'YYYY-MM-DD HH24:MI:SS') - " +
                "                                    ZZ.ZYKSSJ) * 24 * 60 " +
                "                                   ELSE " +
                "                                    (ZZ.ZYZZSJ - ZZ.ZYKSSJ) * 24 * 60 " +
                "                                 END ZYSJ, " +
                "                                 --ZZ.ZYSJ, " +
                "                                 ZZ.ZJSXLXDM " +
                "                            FROM ZJGC_ZJZY ZZ " +
                "                           WHERE (ZYZZSJ <= " +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                          'YYYY-MM-DD HH24:MI:SS') AND " +
                "                                 ZYZZSJ > " +
                "                                 TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, " +
                "                                                          'YYYY-MM-DD') - 1, " +
                "                                                  'YYYY-MM-DD') || " +
                "                                          ' 8:00:00', " +
                "                                          'YYYY-MM-DD HH24:MI:SS')) " +
                "                              OR (ZYKSSJ < " +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                          'YYYY-MM-DD HH24:MI:SS') AND " +
                "                                 ZYKSSJ >= " +
                "                                 TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, " +
                "                                                          'YYYY-MM-DD') - 1, " +
                "                                                  'YYYY-MM-DD') || " +
                "                                          ' 8:00:00', " +
                "                                          'YYYY-MM-DD HH24:MI:SS'))) " +
                "                   GROUP BY JHDM) ZZ " +
                "         ON ZZ.JHDM = SZ.JHDM " +
                "       LEFT JOIN (SELECT JHDM, MAX(SJ) SJ, TO_CHAR(SJ, 'YYYY-MM-DD') RQ " +
                "                    FROM DZLJ_DTJS " +
                "                   WHERE TO_CHAR(SJ, 'HH24MI') <= '0800' " +
                "                   GROUP BY JHDM, TO_CHAR(SJ, 'YYYY-MM-DD')) DJ " +
                "         ON DJ.JHDM = SZ.JHDM " +
                "        AND DJ.RQ = TO_CHAR(SZ.RQ, 'YYYY-MM-DD') " +
                "       LEFT JOIN (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM, TO_CHAR(SJ, 'YYYYMMDD') ORDER BY SJ) XH, " +
                "                         JHDM, " +
                "                         SJ, " +
                "                         JS " +
                "                    FROM DZLJ_DTJS) DDT " +
                "         ON DDT.JHDM = DJ.JHDM " +
                "        AND DDT.SJ = DJ.SJ " +
                "       LEFT JOIN (SELECT D1.JHDM JHDM, D1.JS JS " +
                "                    FROM (SELECT JHDM, MAX(SJ) SJ " +
                "                            FROM DZLJ_DTJS " +
                "                           WHERE SJ < TO_DATE(I_V_RQ, 'YYYY-MM-DD') + 1 " +
                "                           GROUP BY JHDM) D2 " +
                "                    LEFT JOIN (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM, TO_CHAR(SJ, 'YYYYMMDD') ORDER BY SJ DESC) XH, " +
                "                                      JHDM, " +
                "                                      SJ, " +
                "                                      JS " +
                "                                 FROM DZLJ_DTJS) D1 " +
                "                      ON D2.JHDM = D1.JHDM " +
                "                     AND D2.SJ = D1.SJ " +
                "                     AND D1.XH = 1) DDT1 " +
                "         ON DDT1.JHDM = SZ.JHDM " +
                "       LEFT JOIN (SELECT JHDM, MAX(SJ) SJ, TO_CHAR(SJ, 'YYYY-MM-DD') RQ " +
                "                    FROM DZLJ_DTJS " +
                "                   WHERE TO_CHAR(SJ, 'HH24') <= '08' " +
                "                   GROUP BY JHDM, TO_CHAR(SJ, 'YYYY-MM-DD')) DJ2 " +
                "         ON DJ2.JHDM = SZ.JHDM " +
                "        AND TO_CHAR(DJ2.SJ, 'YYYY-MM-DD') = " +
                "            TO_CHAR(SZ.RQ - 1, 'YYYY-MM-DD') " +
                "       LEFT JOIN (SELECT * " +
                "                    FROM (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM ORDER BY SJ DESC) XH, " +
                "                                 JHDM, " +
                "                                 SJ, " +
                "                                 JS " +
                "                            FROM DZLJ_DTJS " +
                "                           WHERE SJ <= " +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                         'YYYY-MM-DD HH24:MI;SS') - 1) DDD " +
                "                   WHERE DDD.XH = 1) DDJ " +
                "         ON DDJ.JHDM = DDT.JHDM " +
                "       LEFT JOIN DZLJ_DZRZ DDZ " +
                "         ON DDZ.JHDM = SZ.JHDM " +
                "        AND DDZ.RQ = SZ.RQ " +
                "       LEFT JOIN BLBM_CWDM BC " +
                "         ON BC.CWDM = DDZ.CWDM " +
                "       LEFT JOIN BLBM_CWDM BCA " +
                "         ON BCA.CWDM = D.WZCWDM " +
                "       LEFT JOIN BLBM_CWDM BCB " +
                "         ON BCB.CWDM = D.MDCDM " +
                "       LEFT JOIN (SELECT JHDM, MAX(ZYZZSJ) ZYZZSJ " +
                "                    FROM ZJGC_ZJZY " +
                "                   WHERE ZYZZSJ <= " +
                "                         TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                 'YYYY-MM-DD HH24:MI:SS') " +
                "                     AND ZYZZSJ >= " +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1, " +
                "                                         'YYYY-MM-DD') || ' 8:00:00', " +
                "                                 'YYYY-MM-DD HH24:MI:SS') " +
                "                   GROUP BY JHDM) ZZA " +
                "         ON ZZA.JHDM = SZ.JHDM " +
                "       LEFT JOIN ZJGC_ZJZY ZZB " +
                "         ON ZZB.JHDM = ZZA.JHDM " +
                "        AND ZZB.ZYZZSJ = ZZA.ZYZZSJ " +
                "       LEFT JOIN (SELECT JHDM, MAX(QYSJ) QYSJ " +
                "                    FROM ZJY_JYXN " +
                "                   WHERE QYSJ <= TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                         'YYYY-MM-DD HH24:MI:SS') " +
                "                     AND QYSJ >= " +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1, " +
                "                                         'YYYY-MM-DD') || ' 8:00:00', " +
                "                                 'YYYY-MM-DD HH24:MI:SS') " +
                "                   GROUP BY JHDM) ZJJY " +
                "         ON ZJJY.JHDM = SZ.JHDM " +
                "       LEFT JOIN ZJY_JYXN ZJJYA " +
                "         ON ZJJY.JHDM = ZJJYA.JHDM " +
                "        AND ZJJY.QYSJ = ZJJYA.QYSJ " +
                "       LEFT JOIN (SELECT JHDM, MAX(QYSJ) QYSJ " +
                "                    FROM ZJY_QTXN " +
                "                   WHERE QYSJ <= TO_DATE(I_V_RQ || ' 8:00:00', " +
                "                                         'YYYY-MM-DD HH24:MI:SS') " +
                "                     AND QYSJ >= " +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1, " +
                "                                         'YYYY-MM-DD') || ' 8:00:00', " +
                "                                 'YYYY-MM-DD HH24:MI:SS') " +
                "                   GROUP BY JHDM) ZYLSL " +
                "         ON ZYLSL.JHDM = SZ.JHDM " +
                "       LEFT JOIN ZJY_QTXN ZYLSLA " +
                "         ON ZYLSLA.JHDM = ZYLSL.JHDM " +
                "        AND ZYLSLA.QYSJ = ZYLSL.QYSJ " +
                "       LEFT JOIN BLBM_ZJZYXMDM BZ " +
                "         ON BZ.ZJZYXMDM = ZZB.ZJZYXMDM " +
                "       LEFT JOIN ( /*SELECT ZJ.JHDM, " +
                "                                            '钻头程序：'||LISTAGG('Φ' || ZJ.GG || 'mm ×' || XRSD||'m','+') WITHIN GROUP(ORDER BY ZJ.JHDM,ZJ.GG DESC)ZTCX " +
                "                                        FROM (SELECT DISTINCT ZJ.JHDM, ZJ.GG, MAX(ZJX.QCSD)XRSD " +
                "                                                FROM ZJGC_JBZJZHXX ZJ " +
                "                                           LEFT JOIN ZJGC_JBZJZH ZJX ON ZJX.JHDM=ZJ.JHDM " +
                "                                                                     AND ZJX.RQ=ZJ.RQ " +
                "                                               WHERE ZJMCDM LIKE '01%' " +
                "                                                 AND ZJ.RQ<=TO_DATE(I_V_RQ, 'YYYY-MM-DD HH24:MI:SS') " +
                "                                                 AND ZJX.QCSD IS NOT NULL " +
                "                                              GROUP BY ZJ.JHDM,ZJ.GG)ZJ " +
                "                                       GROUP BY ZJ.JHDM*/ " +
                "                  SELECT ZJ.JHDM, " +
                "                          '钻头程序：' || LISTAGG('Φ' || ZJ.ZTZJ || 'mm ×' || XRSD || 'm', " +
                "                                             '+') WITHIN GROUP(ORDER " +
                "                                                     BY ZJ.JHDM, ZJ.ZTZJ DESC) ZTCX " +
                "                    FROM (select DISTINCT ZJH.jhdm, " +
                "                                           ZZ.ZTZJ, " +
                "                                           MAX(ZJH.QCSD) XRSD " +
                "                             from ZJGC_JBZJZH ZJH " +
                "                             left join ZJGC_ZTJBXX zz " +
                "                               on ZJH.jhdm = zz.jhdm " +
                "                              and ZJH.ztbh = zz.ztbh " +
                "                            where ZJH.RQ <= " +
                "                                  TO_DATE(I_V_RQ, 'YYYY-MM-DD HH24:MI:SS') " +
                "                              AND ZJH.ZTBH IS NOT NULL " +
                "                              AND ZJH.QCSD IS NOT NULL " +
                "                            GROUP BY ZJH.JHDM, ZZ.ZTZJ) ZJ " +
                "                   GROUP BY ZJ.JHDM) ZJ " +
                "         ON ZJ.JHDM = SZ.JHDM " +
                "       LEFT JOIN (SELECT ZT.JHDM, " +
                "                         ' 套管程序：' || " +
                "                         LISTAGG('Φ' || ZT.WJ || 'mm ×' || ZT.XS || 'm', " +
                "                                 '+') WITHIN GROUP(ORDER BY ZT.JHDM, ZT.XS) TGCX " +
                "                    FROM (WITH TB AS (SELECT DISTINCT ZT.JHDM, " +
                "                                                      ZT.TGMCDM, " +
                "                                                      BT.TGMC, " +
                "                                                      ZT.WJ, " +
                "                                                      MAX(TGBHA) TGBHA " +
                "                                        FROM ZJJTG_TG ZT " +
                "                                        LEFT JOIN BLBM_TGMCDM BT " +
                "                                          ON BT.TGMCDM = ZT.TGMCDM " +
                "                                       GROUP BY ZT.JHDM, " +
                "                                                ZT.TGMCDM, " +
                "                                                BT.TGMC, " +
                "                                                ZT.WJ) " +
                "                           SELECT T.JHDM, " +
                "                                  T.TGMCDM, " +
                "                                  (SELECT SUM(DGCD) " +
                "                                     FROM ZJJTG_TG " +
                "                                    WHERE JHDM = T.JHDM " +
                "                                      AND TGMCDM = T.TGMCDM " +
                "                                      AND TGBHA <= T.TGBHA) XS, " +
                "                                  T.WJ, " +
                "                                  T.TGMC " +
                "                             FROM TB T) ZT " +
                "                            GROUP BY JHDM " +
                "                  ) ZT " +
                "         ON ZT.JHDM = SZ.JHDM " +
                "      WHERE SZ.RQ = TO_DATE(I_V_RQ, 'YYYY-MM-DD') " +
                "        AND SZ.JHDM IS NOT NULL;";

        // Plain INSERT with an explicit column list and two ? placeholders in VALUES.
        sql="insert into tb (id,name) values (?,?)";

        // INSERT ... SELECT whose WHERE mixes an equality, a LIKE pattern and an EXISTS subquery
        // that has its own ? placeholder.
        sql="insert into sys_dept_1 select dept_id,dept_name,f1 from sys_dept where f2=1 or f3 like '%cc%' or exists (select f1 from sys_user where name=?)";
        // The same INSERT as above with a -- line comment in the middle; the embedded \n ends that
        // comment, so the column list after it is still SQL. Parsing with SkipComments drops the
        // comment text itself.
        sql="insert into tb -- 这个是个注释 \n (id,name) values (?,?)";

        // UNION of two filtered selects with a single ? after LIMIT.
        sql=" select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' limit ?";
        // The same UNION with LIMIT ?,? , so the limit has both an offset placeholder and a count
        // placeholder.
        sql=" select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' limit ?,?";
        // DELETE with a literal equality filter.
        sql=" delete from tb where id=1";
        // UPDATE whose SET list mixes placeholders, a NULL, a function call (nvl) and a string
        // literal, with a WHERE that combines a placeholder equality and an IN list of three
        // numbers.
        sql=" update tb set sex=?,name=?,dept=null,f3=nvl(f1,'1'),f2='2022-01-01 00:00:00' where  id =? or cc in (1,2,3)";
        // UNION sample that adds BETWEEN ? AND ? and REGEXP ? to the second branch, along with
        // LIMIT ?,? , so one statement has five placeholders in the WHERE and LIMIT clauses.
        sql=" select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' and f3 between ? and ? and f4 regexp ? limit ?,?";

        // The Context is the catalog holder that the root Scope points to; it is filled in and
        // initialized below before any visitor is created.
        Context context = new Context();
        // Empty DataBase that gets one schema below; the same object is set on the context here
        // and passed to initialize later.
        DataBase db = new DataBase();
        context.setDataBase(db);
        // The schema list is assigned before getSchemaList().add is used, so the add further down
        // has a list to go into.
        db.setSchemaList(new ArrayList<>());
        // Schema named test; the same name is passed to context.initialize, which links the query
        // to this schema.
        Schema s = new Schema("test");
        // Assigned before the two getViewList().add calls so those adds have a list to go into.
        s.setViewList(new ArrayList<>());
        // View vtest is a WITH query over vtest1 joined to sys_dept, and it exposes the columns
        // did, dept_name and account under aliases. So resolving vtest also means resolving
        // vtest1.
        View v = new View("vtest","create or replace view vtest  as with a as (select login_name as lname,dept_id as did from vtest1) select b.dept_id as did,b.dept_name as dept_name, a.lname as account from a left join sys_dept b on a.did=b.dept_id");
        // View vtest1 selects four columns straight from sys_user with no aliases, so its output
        // names are user_id, user_name, login_name and dept_id.
        View v1 = new View("vtest1","create or replace view vtest1 as select a.user_id,a.user_name,a.login_name,a.dept_id from sys_user a");
        // vtest is added before vtest1 even though it refers to vtest1, so the lookup has to work
        // by name rather than by the order in the list.
        s.getViewList().add(v);
        s.getViewList().add(v1);
        // The schema is attached only after both views are in its list, so the DataBase passed to
        // initialize already holds them.
        db.getSchemaList().add(s);
        // Called after the catalog is complete and before any Scope or visitor exists. The mysql
        // string here matches the dialect given to the parser below.
        context.initialize(db,"test", "mysql");

        // Root of the Scope tree. Both visitors receive this same object, so whatever the first
        // pass records in it is still there for the second pass.
        Scope scope = new Scope();
        // Links the root scope to the initialized catalog; the visitors get nothing else that
        // holds the view definitions.
        scope.context = context;

        // The query actually parsed. It joins vtest1 as a with vtest as b and uses mostly
        // unqualified columns. Traced against the view definitions: user_id and login_name exist
        // only in vtest1, while did and dept_name exist only in vtest. So each bare name has a
        // single source even though two views are in the FROM clause.
        sql="select user_id as uid,user_name as uname,login_name as lname,did,dept_name as dname from vtest1 a join vtest b on a.dept_id=b.did where user_id=1";

        // First pass; it is built on the same root scope that FieldVisitor gets later.
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        // Druid's parseStatements splits the text into statements for the given dialect;
        // SkipComments drops SQL comments while parsing. The same list is handed to both visitors
        // and printed at the end.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "mysql", SQLParserFeature.SkipComments);
        // Runs ScopeVisitor over every parsed statement, filling the shared root scope and its
        // children.
        scopeVisitor.perform(statements);
        // Called between the two passes so FieldVisitor starts on the scope tree built by the
        // first pass.
        scope.reset();
        // Second pass; it works on the scope filled by ScopeVisitor, so it has to be created and
        // run after that pass.
        FieldVisitor fieldVisitor = new FieldVisitor(scope);

        // Runs FieldVisitor over the same statement list the first pass used.
        fieldVisitor.perform(statements);

        // Reset again before printing, so the log helpers walk the tree as it stands after this
        // call.
        scope.reset();

        // Prints tables and fields for the whole tree, starting at depth marker +.
        log(scope,"+");
        System.out.println("******************************************************************");
        // Second dump of the same tree, this time listing the ValueMemo entries of each scope.
        logValue(scope,"+");
        System.out.println("******************************************************************");
        // Prints the first parsed statement back as SQL through the Druid AST's toString. This
        // assumes the parse returned at least one statement; the fixed query above always produces
        // exactly one.
        System.out.println(statements.get(0).toString());
    }

    /**
     * Depth-first print of one scope and all of its descendants. The space prefix grows by one +
     * per level, so the root prints as + and a grandchild prints as +++, which shows nesting
     * without any indentation logic.
     */
    static void log( Scope scope, String space){
        // Header line: the scope's runtime class, then the class of its ref object, or an empty
        // string when ref is null, so scopes with no ref still print a header.
        System.out.println(space+"<scope>"+scope.getClass()+"--------------------------"+(scope.ref==null?"":scope.ref.getClass().toString() ));

        // One [T] line per table entry: the map key, then the memo's qualified name, plain name
        // and alias. Comparing the key with the alias shows which name the scope uses for lookups.
        for(Map.Entry<String, TableMemo> e: scope.getTableMap().entrySet()){
            System.out.println("[T]"+e.getKey()+"->"+e.getValue().getQualifiedName()+"->"+e.getValue().name+"->"+e.getValue().alias);
        }

        // One [F] line per field entry with its qualified name, name, alias and isSelectItem flag,
        // followed by that field's child fields.
        for (Map.Entry<String, FieldMemo> e: scope.getFieldMap().entrySet()){
            System.out.println("[F]"+e.getKey()+"->"+e.getValue().getQualifiedName()+"->"+e.getValue().name+"->"+e.getValue().alias+"->"+e.getValue().isSelectItem );
            // The children prefix starts at two spaces and one dash and gains a dash per level.
            // These lines are not tied to the scope depth shown by the + markers.
            outputFieldChildren(e.getValue(),"  -");
        }
        // Recurses only after this scope's own tables and fields are printed, so a parent's
        // entries always appear above its children's.
        for( Scope child: scope.getChildren()){
            log(child,space+"+");
        }

    }

    /**
     * Same depth-first walk and + prefix as log, but it prints each scope's value list instead of
     * its tables and fields.
     */
    static void  logValue( Scope scope, String space){
        System.out.println(space+"<scope>"+scope.getClass()+"--------------------------"+(scope.ref==null?"":scope.ref.getClass().toString() ));

        // Each ValueMemo prints as two lines: [F] for the field it is bound to, then [V] for the
        // value, the operator and the class of the expression it came from.
        for( ValueMemo value: scope.getValues()){
            FieldMemo f = value.field ;
            // When value.field is null this prints none and false, so values with no bound field
            // still get a line instead of failing on the dereference.
            System.out.println("[F]"+(f!=null?f.getQualifiedName()+"->"+f.name+"->"+f.alias:"none")+"->"+(f==null?false:f.isSelectItem ) );
            // expr.getClass() gives the Druid AST node type of the expression that produced this
            // value, which shows what kind of SQL node it was read from.
            System.out.println("[V]"+value.value+"->"+value.operator+"->"+value.expr.getClass().toString());
        }

        // Recursion happens after the current scope's values, matching the parent-before-child
        // order of log.
        for( Scope child: scope.getChildren()){
            logValue(child,space+"+");
        }

    }

    /**
     * Recursive depth-first print of a field's children. Each level adds one dash, so with a
     * starting prefix of "  -" a child prints with one dash and a grandchild with two. The
     * recursion ends at fields whose children collection is empty.
     */
    static void outputFieldChildren(FieldMemo field, String space){
        for(FieldMemo child: field.children){
            // Only the qualified name, name and alias are printed for child fields; the
            // isSelectItem flag appears only for top-level entries in log.
            System.out.println(space+"[F]"+child.getQualifiedName()+"->"+child.name+"->"+child.alias );
            outputFieldChildren(child,space+"-");
        }
    }

}
