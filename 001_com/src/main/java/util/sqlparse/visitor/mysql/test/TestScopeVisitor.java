/*
 * A manual driver for the SQL scope analysis. It builds a Context around an in-memory database
 * that holds one schema, "test", with two views defined by DDL text. It then parses a
 * MySQL-dialect query with Druid. The same parsed statements and the same root Scope go through
 * two passes, ScopeVisitor first and then FieldVisitor, and scope.reset() is called after each
 * pass. Finally it prints the scope tree twice, first tables and fields with their nested child
 * fields and then the recorded value memos, followed by Druid's regenerated text of the first
 * statement.
 */
package util.sqlparse.visitor.mysql.test;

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
 * Holds only static members: main wires and runs the passes, and the three helpers walk the
 * resulting Scope tree recursively to print it, each adding one prefix character per level.
 */
public class TestScopeVisitor {

    /**
     * Steps run in a fixed order. Sample SQL strings are assigned, the database and views are
     * registered, and context.initialize is called. The root scope is created and the query is
     * parsed and visited twice. The trees are then printed. Command-line arguments are not read.
     */
    public static void main(String[] args) {
        // A select list holding a scalar subquery and a CASE over EXISTS. Both correlate on
        // a.dept_id from the outer sys_dept alias a, so the outer alias is referenced from inside
        // nested selects.
        String sql="   select            (select c.dept_id from sys_dept as c where c.dept_id=a.dept_id) as e,           ( case when exists (select b.dept_id from sys_dept b where a.dept_id=b.dept_id) then 1  else 0 end ) as fff        from sys_dept a ";
        // Mixes a left join against a derived table aliased b with an IN subquery in the WHERE
        // clause. The outer columns a.id and b.name therefore come from a base table and a
        // subselect respectively.
        sql="select a.id,b.name from a left join (select f1,f2 from xtb)b on a.id=b.id where a.name in (select xx.name from xx)";
        // A UNION whose second branch joins table b to a derived table d built over tb3 aliased c.
        // The ON condition d.aa1=b.id refers to the derived table's output column through its
        // outer alias.
        sql="select a.id,a.name from a  union select b.id,b.name from b join (select c.aa1 from tb3 c) d on d.aa1=b.id ";
        // Same shape as the previous query, but the union branches use unqualified id and name.
        // The owning table of those columns is not written in the SQL text.
        sql="select id,name from a  union select id,name from b join (select aa1 from tb3 c) d on d.aa1=b.id ";
        // A large Oracle-style report query. It uses DECODE, nested CASE, window functions with
        // OVER(PARTITION BY ...), LISTAGG ... WITHIN GROUP, a WITH clause inside a derived table
        // and many chained LEFT JOINs. It also carries a block comment, a "--" line comment inside
        // the string, and a trailing semicolon.
        sql="SELECT distinct\n" +
                "            SZ.JHDM JHID,\n" +
                "            SZ.RQ,\n" +
                "            SZ.ZJDWDM,\n" +
                "            SZ.ZJDWMC,\n" +
                "            SZ.ZJDH,\n" +
                "            SZ.ZJDMC,\n" +
                "            SZ.JHDM,\n" +
                "            SZ.JHBM,\n" +
                "            SZ.JBBMDM,\n" +
                "            SZ.JBBM,\n" +
                "            DECODE(SZ.ZJDTDM,\n" +
                "                   '23',\n" +
                "                   D.WZJS,\n" +
                "                   '14',\n" +
                "                   D.WZJS,\n" +
                "                   '12',\n" +
                "                   D.WZJS,\n" +
                "                   DDT.JS) JS,\n" +
                "            D.SJJS,\n" +
                "            DECODE(DECODE(SZ.ZJDTDM,\n" +
                "                          '23',\n" +
                "                          D.WZJS,\n" +
                "                          '14',\n" +
                "                          D.WZJS,\n" +
                "                          '12',\n" +
                "                          D.WZJS,\n" +
                "                          DDT.JS),\n" +
                "                   NULL,\n" +
                "                   DDT1.JS,\n" +
                "                   DECODE(SZ.ZJDTDM,\n" +
                "                          '23',\n" +
                "                          D.WZJS,\n" +
                "                          '14',\n" +
                "                          D.WZJS,\n" +
                "                          '12',\n" +
                "                          D.WZJS,\n" +
                "                          DDT.JS)) SJJSA,\n" +
                "            D.MDCDM,\n" +
                "            BCB.HZMC MDCMC,\n" +
                "            DECODE(SZ.ZJDTDM, '23', D.WZCWDM, '14', D.WZCWDM, DDZ.CWDM) ZDCWDM,\n" +
                "            DECODE(SZ.ZJDTDM,\n" +
                "                   '23',\n" +
                "                   BCA.HZMC,\n" +
                "                   '14',\n" +
                "                   BCA.HZMC,\n" +
                "                   '12',\n" +
                "                   BCA.HZMC,\n" +
                "                   BC.HZMC) ZDCWMC,\n" +
                "            CASE\n" +
                "              WHEN DDT.JS >= DDJ.JS THEN\n" +
                "               DDT.JS - DECODE(DDJ.JS, NULL, 0, DDJ.JS)\n" +
                "              ELSE\n" +
                "               DECODE(DDJ.JS, NULL, DDT.JS, 0)\n" +
                "            END RJC,\n" +
                "            SZ.YJHJC,\n" +
                "            SZ.YLJJC,\n" +
                "            SZ.ZTXH,\n" +
                "            SZ.ZTZJ,\n" +
                "            SZ.ZY,\n" +
                "            SZ.ZSB,\n" +
                "            SZ.BYA,\n" +
                "            SZ.PL,\n" +
                "            ZJJYA.MD,\n" +
                "            ZJJYA.NDB,\n" +
                "            SZ.ZJDTDM,\n" +
                "            SZ.ZJDT,\n" +
                "            SZ.GZNR,\n" +
                "            ZYLSLA.ZYLSL,\n" +
                "            (SELECT MIN(SYJS)\n" +
                "               FROM (SELECT JHDM,\n" +
                "                            JXJ,\n" +
                "                            JS,\n" +
                "                            LAG(JS) OVER(PARTITION BY JHDM ORDER BY JS) SYJS\n" +
                "                       FROM ZJSJ_GD)\n" +
                "              WHERE JXJ <> 0\n" +
                "                AND JHDM = SZ.JHDM) SJZXDJS,\n" +
                "            JJ.ZXD,\n" +
                "            \n" +
                "            ZZ.SCSJ,\n" +
                "            ZZ.JC,\n" +
                "            ZZ.CZJ,\n" +
                "            ZZ.FZSC,\n" +
                "            ZZ.GJSC,\n" +
                "            ZZ.CJSC,\n" +
                "            \n" +
                "            ZZ.FSCSJ,\n" +
                "            ZZ.SGHJ,\n" +
                "            ZZ.QZKZ,\n" +
                "            ZZ.XL,\n" +
                "            ZZ.ZZTG,\n" +
                "            ZZ.FZ,\n" +
                "            ZZ.ZRZH,\n" +
                "            ZZ.QT,\n" +
                "            ZZX.GGXH ZJXH,\n" +
                "            BZ.ZJZYXMMC SGZT,\n" +
                "            ZJ.ZTCX || ZT.TGCX JSJG,\n" +
                "            (SELECT SUM(RJC)\n" +
                "               FROM ZJGC_ZJSCRB\n" +
                "              WHERE JHDM = SZ.JHDM\n" +
                "                AND TO_CHAR(RQ, 'YYYYMMDD') <= TO_CHAR(SZ.RQ, 'YYYYMMDD')\n" +
                "                AND RQ >= TO_DATE(TO_CHAR(SZ.RQ, 'YYYY') - 1 || '-12-26',\n" +
                "                                  'YYYY-MM-DD')) DJNLJJC,\n" +
                "            (SELECT SUM(RJC)\n" +
                "               FROM ZJGC_ZJSCRB\n" +
                "              WHERE ZJDH = SZ.ZJDH\n" +
                "                AND TO_CHAR(RQ, 'YYYYMMDD') <= TO_CHAR(SZ.RQ, 'YYYYMMDD')\n" +
                "                AND RQ >= TO_DATE(TO_CHAR(SZ.RQ, 'YYYY') - 1 || '-12-26',\n" +
                "                                  'YYYY-MM-DD')) JDNLJJC,\n" +
                "            (SELECT SUM(RJC) FROM ZJGC_ZJSCRB WHERE JHDM = SZ.JHDM) DJLNLJJC,\n" +
                "            (SELECT SUM(RJC) FROM ZJGC_ZJSCRB WHERE ZJDH = SZ.ZJDH) JDLNLJJC\n" +
                "       FROM SCJH_ZJSCDT SZ\n" +
                "       LEFT JOIN DJJCXX D\n" +
                "         ON D.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN BLBM_JBDM BJ\n" +
                "         ON BJ.JBDM = D.JBDM\n" +
                "       LEFT JOIN (SELECT JHDM,\n" +
                "                         ZJSBDM,\n" +
                "                         GGXH,\n" +
                "                         ROW_NUMBER() OVER(PARTITION BY JHDM, ZJSBDM ORDER BY CJSJ DESC) XH\n" +
                "                    FROM ZJJTG_ZJSBJBXX\n" +
                "                   WHERE ZJSBDM = '0100') ZZX\n" +
                "         ON ZZX.JHDM = SZ.JHDM\n" +
                "        AND ZZX.XH = 1\n" +
                "       LEFT JOIN JSXX_JSJG JJ\n" +
                "         ON JJ.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN (SELECT JHDM,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 1), '1', ZYSJ)) / 60,\n" +
                "                               2) SCSJ,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '101',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) JC,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 5),\n" +
                "                                          '10101',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) CZJ,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '106',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) FZSC,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '103',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) GJSC,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '102',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) CJSC,\n" +
                "                         \n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 1), '2', ZYSJ)) / 60,\n" +
                "                               2) FSCSJ,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '201',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) SGHJ,\n" +
                "                         ROUND(sum(decode(ZJSXLXDM, '2010100', ZYSJ)) / 60,\n" +
                "                               2) QZKZ,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '202',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) XL,\n" +
                "                         NULL ZZTG,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '205',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) FZ,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '204',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) ZRZH,\n" +
                "                         ROUND(sum(decode(SUBSTR(ZJSXLXDM, 1, 3),\n" +
                "                                          '299',\n" +
                "                                          ZYSJ)) / 60,\n" +
                "                               2) QT\n" +
                "                    FROM (SELECT ZZ.JHDM,\n" +
                "                                 ZZ.ZYKSSJ,\n" +
                "                                 ZZ.ZYZZSJ,\n" +
                "                                 CASE\n" +
                "                                   WHEN ZZ.ZYKSSJ <\n" +
                "                                        TO_DATE(TO_CHAR(TO_DATE(I_V_RQ,\n" +
                "                                                                'YYYY-MM-DD') - 1,\n" +
                "                                                        'YYYY-MM-DD') ||\n" +
                "                                                ' 8:00:00',\n" +
                "                                                'YYYY-MM-DD HH24:MI:SS') THEN\n" +
                "                                    (ZZ.ZYZZSJ -\n" +
                "                                    TO_DATE(TO_CHAR(TO_DATE(I_V_RQ,\n" +
                "                                                             'YYYY-MM-DD') - 1,\n" +
                "                                                     'YYYY-MM-DD') ||\n" +
                "                                             ' 8:00:00',\n" +
                "                                             'YYYY-MM-DD HH24:MI:SS')) * 24 * 60\n" +
                "                                   WHEN ZYZZSJ >\n" +
                "                                        TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                                'YYYY-MM-DD HH24:MI:SS') THEN\n" +
                "                                    (TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                             'YYYY-MM-DD HH24:MI:SS') -\n" +
                "                                    ZZ.ZYKSSJ) * 24 * 60\n" +
                "                                   ELSE\n" +
                "                                    (ZZ.ZYZZSJ - ZZ.ZYKSSJ) * 24 * 60\n" +
                "                                 END ZYSJ,\n" +
                "                                 --ZZ.ZYSJ,\n" +
                "                                 ZZ.ZJSXLXDM\n" +
                "                            FROM ZJGC_ZJZY ZZ\n" +
                "                           WHERE (ZYZZSJ <=\n" +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                          'YYYY-MM-DD HH24:MI:SS') AND\n" +
                "                                 ZYZZSJ >\n" +
                "                                 TO_DATE(TO_CHAR(TO_DATE(I_V_RQ,\n" +
                "                                                          'YYYY-MM-DD') - 1,\n" +
                "                                                  'YYYY-MM-DD') ||\n" +
                "                                          ' 8:00:00',\n" +
                "                                          'YYYY-MM-DD HH24:MI:SS'))\n" +
                "                              OR (ZYKSSJ <\n" +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                          'YYYY-MM-DD HH24:MI:SS') AND\n" +
                "                                 ZYKSSJ >=\n" +
                "                                 TO_DATE(TO_CHAR(TO_DATE(I_V_RQ,\n" +
                "                                                          'YYYY-MM-DD') - 1,\n" +
                "                                                  'YYYY-MM-DD') ||\n" +
                "                                          ' 8:00:00',\n" +
                "                                          'YYYY-MM-DD HH24:MI:SS')))\n" +
                "                   GROUP BY JHDM) ZZ\n" +
                "         ON ZZ.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN (SELECT JHDM, MAX(SJ) SJ, TO_CHAR(SJ, 'YYYY-MM-DD') RQ\n" +
                "                    FROM DZLJ_DTJS\n" +
                "                   WHERE TO_CHAR(SJ, 'HH24MI') <= '0800'\n" +
                "                   GROUP BY JHDM, TO_CHAR(SJ, 'YYYY-MM-DD')) DJ\n" +
                "         ON DJ.JHDM = SZ.JHDM\n" +
                "        AND DJ.RQ = TO_CHAR(SZ.RQ, 'YYYY-MM-DD')\n" +
                "       LEFT JOIN (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM, TO_CHAR(SJ, 'YYYYMMDD') ORDER BY SJ) XH,\n" +
                "                         JHDM,\n" +
                "                         SJ,\n" +
                "                         JS\n" +
                "                    FROM DZLJ_DTJS) DDT\n" +
                "         ON DDT.JHDM = DJ.JHDM\n" +
                "        AND DDT.SJ = DJ.SJ\n" +
                "       LEFT JOIN (SELECT D1.JHDM JHDM, D1.JS JS\n" +
                "                    FROM (SELECT JHDM, MAX(SJ) SJ\n" +
                "                            FROM DZLJ_DTJS\n" +
                "                           WHERE SJ < TO_DATE(I_V_RQ, 'YYYY-MM-DD') + 1\n" +
                "                           GROUP BY JHDM) D2\n" +
                "                    LEFT JOIN (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM, TO_CHAR(SJ, 'YYYYMMDD') ORDER BY SJ DESC) XH,\n" +
                "                                     JHDM,\n" +
                "                                     SJ,\n" +
                "                                     JS\n" +
                "                                FROM DZLJ_DTJS) D1\n" +
                "                      ON D2.JHDM = D1.JHDM\n" +
                "                     AND D2.SJ = D1.SJ\n" +
                "                     AND D1.XH = 1) DDT1\n" +
                "         ON DDT1.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN (SELECT JHDM, MAX(SJ) SJ, TO_CHAR(SJ, 'YYYY-MM-DD') RQ\n" +
                "                    FROM DZLJ_DTJS\n" +
                "                   WHERE TO_CHAR(SJ, 'HH24') <= '08'\n" +
                "                   GROUP BY JHDM, TO_CHAR(SJ, 'YYYY-MM-DD')) DJ2\n" +
                "         ON DJ2.JHDM = SZ.JHDM\n" +
                "        AND TO_CHAR(DJ2.SJ, 'YYYY-MM-DD') =\n" +
                "            TO_CHAR(SZ.RQ - 1, 'YYYY-MM-DD')\n" +
                "       LEFT JOIN (SELECT *\n" +
                "                    FROM (SELECT ROW_NUMBER() OVER(PARTITION BY JHDM ORDER BY SJ DESC) XH,\n" +
                "                                 JHDM,\n" +
                "                                 SJ,\n" +
                "                                 JS\n" +
                "                            FROM DZLJ_DTJS\n" +
                "                           WHERE SJ <=\n" +
                "                                 TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                         'YYYY-MM-DD HH24:MI;SS') - 1) DDD\n" +
                "                   WHERE DDD.XH = 1) DDJ\n" +
                "         ON DDJ.JHDM = DDT.JHDM\n" +
                "       LEFT JOIN DZLJ_DZRZ DDZ\n" +
                "         ON DDZ.JHDM = SZ.JHDM\n" +
                "        AND DDZ.RQ = SZ.RQ\n" +
                "       LEFT JOIN BLBM_CWDM BC\n" +
                "         ON BC.CWDM = DDZ.CWDM\n" +
                "       LEFT JOIN BLBM_CWDM BCA\n" +
                "         ON BCA.CWDM = D.WZCWDM\n" +
                "       LEFT JOIN BLBM_CWDM BCB\n" +
                "         ON BCB.CWDM = D.MDCDM\n" +
                "       LEFT JOIN (SELECT JHDM, MAX(ZYZZSJ) ZYZZSJ\n" +
                "                    FROM ZJGC_ZJZY\n" +
                "                   WHERE ZYZZSJ <=\n" +
                "                         TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                     AND ZYZZSJ >=\n" +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1,\n" +
                "                                         'YYYY-MM-DD') || ' 8:00:00',\n" +
                "                                 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                   GROUP BY JHDM) ZZA\n" +
                "         ON ZZA.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN ZJGC_ZJZY ZZB\n" +
                "         ON ZZB.JHDM = ZZA.JHDM\n" +
                "        AND ZZB.ZYZZSJ = ZZA.ZYZZSJ\n" +
                "       LEFT JOIN (SELECT JHDM, MAX(QYSJ) QYSJ\n" +
                "                    FROM ZJY_JYXN\n" +
                "                   WHERE QYSJ <= TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                         'YYYY-MM-DD HH24:MI:SS')\n" +
                "                     AND QYSJ >=\n" +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1,\n" +
                "                                         'YYYY-MM-DD') || ' 8:00:00',\n" +
                "                                 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                   GROUP BY JHDM) ZJJY\n" +
                "         ON ZJJY.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN ZJY_JYXN ZJJYA\n" +
                "         ON ZJJY.JHDM = ZJJYA.JHDM\n" +
                "        AND ZJJY.QYSJ = ZJJYA.QYSJ\n" +
                "       LEFT JOIN (SELECT JHDM, MAX(QYSJ) QYSJ\n" +
                "                    FROM ZJY_QTXN\n" +
                "                   WHERE QYSJ <= TO_DATE(I_V_RQ || ' 8:00:00',\n" +
                "                                         'YYYY-MM-DD HH24:MI:SS')\n" +
                "                     AND QYSJ >=\n" +
                "                         TO_DATE(TO_CHAR(TO_DATE(I_V_RQ, 'YYYY-MM-DD') - 1,\n" +
                "                                         'YYYY-MM-DD') || ' 8:00:00',\n" +
                "                                 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                   GROUP BY JHDM) ZYLSL\n" +
                "         ON ZYLSL.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN ZJY_QTXN ZYLSLA\n" +
                "         ON ZYLSLA.JHDM = ZYLSL.JHDM\n" +
                "        AND ZYLSLA.QYSJ = ZYLSL.QYSJ\n" +
                "       LEFT JOIN BLBM_ZJZYXMDM BZ\n" +
                "         ON BZ.ZJZYXMDM = ZZB.ZJZYXMDM\n" +
                "       LEFT JOIN ( /*SELECT ZJ.JHDM,\n" +
                "                                            '钻头程序：'||LISTAGG('Φ' || ZJ.GG || 'mm ×' || XRSD||'m','+') WITHIN GROUP(ORDER BY ZJ.JHDM,ZJ.GG DESC)ZTCX\n" +
                "                                        FROM (SELECT DISTINCT ZJ.JHDM, ZJ.GG, MAX(ZJX.QCSD)XRSD\n" +
                "                                                FROM ZJGC_JBZJZHXX ZJ\n" +
                "                                           LEFT JOIN ZJGC_JBZJZH ZJX ON ZJX.JHDM=ZJ.JHDM\n" +
                "                                                                     AND ZJX.RQ=ZJ.RQ\n" +
                "                                               WHERE ZJMCDM LIKE '01%'\n" +
                "                                                 AND ZJ.RQ<=TO_DATE(I_V_RQ, 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                                                 AND ZJX.QCSD IS NOT NULL\n" +
                "                                              GROUP BY ZJ.JHDM,ZJ.GG)ZJ\n" +
                "                                       GROUP BY ZJ.JHDM*/\n" +
                "                  SELECT ZJ.JHDM,\n" +
                "                          '钻头程序：' || LISTAGG('Φ' || ZJ.ZTZJ || 'mm ×' || XRSD || 'm',\n" +
                "                                             '+') WITHIN GROUP(ORDER\n" +
                "                                                     BY ZJ.JHDM, ZJ.ZTZJ DESC) ZTCX\n" +
                "                    FROM (select DISTINCT ZJH.jhdm,\n" +
                "                                           ZZ.ZTZJ,\n" +
                "                                           MAX(ZJH.QCSD) XRSD\n" +
                "                             from ZJGC_JBZJZH ZJH\n" +
                "                             left join ZJGC_ZTJBXX zz\n" +
                "                               on ZJH.jhdm = zz.jhdm\n" +
                "                              and ZJH.ztbh = zz.ztbh\n" +
                "                            where ZJH.RQ <=\n" +
                "                                  TO_DATE(I_V_RQ, 'YYYY-MM-DD HH24:MI:SS')\n" +
                "                              AND ZJH.ZTBH IS NOT NULL\n" +
                "                              AND ZJH.QCSD IS NOT NULL\n" +
                "                            GROUP BY ZJH.JHDM, ZZ.ZTZJ) ZJ\n" +
                "                   GROUP BY ZJ.JHDM) ZJ\n" +
                "         ON ZJ.JHDM = SZ.JHDM\n" +
                "       LEFT JOIN (SELECT ZT.JHDM,\n" +
                "                         ' 套管程序：' ||\n" +
                "                         LISTAGG('Φ' || ZT.WJ || 'mm ×' || ZT.XS || 'm',\n" +
                "                                 '+') WITHIN GROUP(ORDER BY ZT.JHDM, ZT.XS) TGCX\n" +
                "                    FROM (WITH TB AS (SELECT DISTINCT ZT.JHDM,\n" +
                "                                                      ZT.TGMCDM,\n" +
                "                                                      BT.TGMC,\n" +
                "                                                      ZT.WJ,\n" +
                "                                                      MAX(TGBHA) TGBHA\n" +
                "                                        FROM ZJJTG_TG ZT\n" +
                "                                        LEFT JOIN BLBM_TGMCDM BT\n" +
                "                                          ON BT.TGMCDM = ZT.TGMCDM\n" +
                "                                       GROUP BY ZT.JHDM,\n" +
                "                                                ZT.TGMCDM,\n" +
                "                                                BT.TGMC,\n" +
                "                                                ZT.WJ)\n" +
                "                           SELECT T.JHDM,\n" +
                "                                  T.TGMCDM,\n" +
                "                                  (SELECT SUM(DGCD)\n" +
                "                                     FROM ZJJTG_TG\n" +
                "                                    WHERE JHDM = T.JHDM\n" +
                "                                      AND TGMCDM = T.TGMCDM\n" +
                "                                      AND TGBHA <= T.TGBHA) XS,\n" +
                "                                  T.WJ,\n" +
                "                                  T.TGMC\n" +
                "                             FROM TB T) ZT\n" +
                "                            GROUP BY JHDM\n" +
                "                  ) ZT\n" +
                "         ON ZT.JHDM = SZ.JHDM\n" +
                "      WHERE SZ.RQ = TO_DATE(I_V_RQ, 'YYYY-MM-DD')\n" +
                "        AND SZ.JHDM IS NOT NULL;";
        // An insert with an explicit column list and two "?" placeholders in VALUES.
        sql = "insert into tb (id,name) values (?,?)";
        // An insert fed by a select whose WHERE combines OR, LIKE and a correlated-free EXISTS
        // subquery with a "?" placeholder.
        sql="insert into sys_dept_1 select dept_id,dept_name,f1 from sys_dept where f2=1 or f3 like '%cc%' or exists (select f1 from sys_user where name=?)";
        // The same placeholder insert with a "--" line comment before the column list. The "\n"
        // ends that comment, so the column list is still parsed as SQL. The SkipComments feature
        // passed to the parser tells Druid to drop comments from the result.
        sql = "insert into tb -- 这个是个注释 \n (id,name) values (?,?)";
        // A UNION of two filtered selects with a single-argument LIMIT placeholder.
        sql=" select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' limit ?";
        // The same union using MySQL's two-argument LIMIT form, where the first "?" is the offset
        // and the second is the row count.
        sql=" select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' limit ?,?";
        // A plain DELETE with a literal equality predicate.
        sql=" delete from tb where id=1";
        // An UPDATE whose SET list mixes placeholders, a NULL literal, a function call (nvl) and a
        // string literal. Its WHERE combines an equality placeholder with an IN list of three
        // numbers.
        sql=" update tb set sex=?,name=?,dept=null,f3=nvl(f1,'1'),f2='2022-01-01 00:00:00' where  id =? or cc in (1,2,3)";
        // Extends the union with BETWEEN over two placeholders and a REGEXP predicate, plus the
        // two-argument LIMIT. That puts five "?" markers in one statement.
        sql = " select fid,name from tb1 where tb1.id='1' union select fid,f2 from tb2 where tb2.id='1' and f3 between ? and ? and f4 regexp ? limit ?,?";

        // The Context is the shared environment the visitors reach through scope.context. It is
        // populated below and only handed to the scope after initialize has been called.
        Context context=new Context();
        DataBase db=new DataBase();
        // The same DataBase instance is attached here while still empty. The schema and views
        // added later are made on this object, so the context sees them through this reference.
        context.setDataBase(db);
        // The schema list starts as null-free only because it is set here. getSchemaList().add
        // below would otherwise depend on whatever DataBase initializes by default.
        db.setSchemaList(new ArrayList<>());
        Schema schema=new Schema("test");
        // The view list is created before the views are added with getViewList().add, for the same
        // reason as the schema list.
        schema.setViewList(new ArrayList<>());
        // View vtest is defined by full CREATE VIEW text. Its body is a WITH query over vtest1
        // that renames login_name to lname and dept_id to did, then joins sys_dept. It exposes
        // did, dept_name and account, so one view depends on another.
        View view=new View("vtest","create or replace view vtest  as with a as (select login_name as lname,dept_id as did from vtest1) select b.dept_id as did,b.dept_name as dept_name, a.lname as account from a left join sys_dept b on a.did=b.dept_id");
        // View vtest1 is a direct projection of sys_user alias a. It exposes user_id, user_name,
        // login_name and dept_id.
        View view1=new View("vtest1","create or replace view vtest1 as select a.user_id,a.user_name,a.login_name,a.dept_id from sys_user a");

        // Both views are added before db goes into the schema list and before initialize runs. So
        // the db object passed to initialize already contains them.
        schema.getViewList().add(view);
        schema.getViewList().add(view1);
        db.getSchemaList().add(schema);
        // Receives the database, the schema name "test" matching the Schema created above, and the
        // dialect string "mysql". That dialect is the same one later passed to
        // SQLUtils.parseStatements.
        context.initialize(db,"test","mysql");

        // The root of the scope tree. Both visitors receive this same object, and the log helpers
        // start their recursion from it.
        Scope scope=new Scope();
        // The context is assigned directly to the public field rather than through a constructor.
        // It must be set before the visitors run so they can reach the registered views.
        scope.context=context;

        // No later write to sql happens before parseStatements, so this is the query that gets
        // parsed. Worked example: user_id, user_name and login_name are columns of vtest1 (alias
        // a), while did and dept_name exist only in vtest (alias b). The unqualified names can be
        // tied to a table only by consulting the view definitions. The join a.dept_id=b.did links
        // vtest1's dept_id to vtest's did column.
        sql="select user_id as uid,user_name as uname,login_name as lname,did,dept_name as dname from vtest1 a join vtest b on a.dept_id=b.did where user_id=1";

        // The first pass. It is bound to the root scope, so whatever it records lives in the same
        // tree that FieldVisitor and the print helpers use afterwards.
        ScopeVisitor visitor=new ScopeVisitor(scope);

        // Druid parses the text in the mysql dialect and returns one SQLStatement per statement in
        // the string. This query has no semicolon-separated parts, so the list has a single
        // element.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "mysql",SQLParserFeature.SkipComments);
        // The same statements list is visited here and again by FieldVisitor below. Both passes
        // work on one AST and one scope rather than on separate parses.
        visitor.perform(statements);
        // Called between the two passes on the shared scope object, before FieldVisitor is
        // constructed with that scope.
        scope.reset();

        // The second pass gets the scope that ScopeVisitor already worked on, so anything the
        // first pass stored there is present when this pass starts.
        FieldVisitor fieldVisitor=new FieldVisitor(scope);
        fieldVisitor.perform(statements);
        // Called again after the second pass. The printing below therefore reads the scope as it
        // stands after this call.
        scope.reset();


        // Prints the table and field maps of every scope, depth first. The root header starts with
        // one "+", and each nesting level adds another.
        log(scope,"+");
        System.out.println("******************************************************************");
        // A second full walk of the same tree that prints only value memos. The asterisk lines
        // separate the two dumps from each other and from the SQL text.
        logValue(scope,"+");
        System.out.println("******************************************************************");

        // Prints the AST of the first statement back as SQL text through Druid's toString. get(0)
        // throws IndexOutOfBoundsException if parsing returned an empty list.
        System.out.println(statements.get(0).toString());
    }

    /**
     * Recursive dump of one scope and all its descendants. The header shows the scope's runtime
     * class and, after a dash rule, the class of scope.ref, or nothing when ref is null. Only the
     * header carries the "+" depth prefix; the [T] and [F] lines are printed flush left at every
     * level.
     */
    static void log(Scope scope,String space){
        System.out.println(space+"<scope>"+scope.getClass()+"--------------------------"+(scope.ref==null?"":scope.ref.getClass().toString()));
        // Each table entry prints the map key followed by the memo's qualified name, name and
        // alias. So the key an alias is stored under can be compared with what it resolves to.
        for (Map.Entry<String, TableMemo> e:scope.getTableMap().entrySet()){
            System.out.println("[T]"+e.getKey()+"->"+e.getValue().getQualifiedName()+"->"+e.getValue().name+"->"+e.getValue().alias);
        }
        // Each field entry prints its key, qualified name, name, alias and isSelectItem. Then
        // outputFieldChildren lists the fields it is built from, starting with a
        // two-space-and-dash indent.
        for (Map.Entry<String, FieldMemo> e:scope.getFieldMap().entrySet()){
            System.out.println("[F]"+e.getKey()+"->"+e.getValue().getQualifiedName()+"->"+e.getValue().name+"->"+e.getValue().alias+"->"+e.getValue().isSelectItem);
            outputFieldChildren(e.getValue(),"  -");
        }
        // Recursion passes space+"+". Example: the root prints "+<scope>", its children
        // "++<scope>", and grandchildren "+++<scope>".
        for (Scope child:scope.getChildren()){
            log(child,space+"+");
        }
    }

    /**
     * Walks the same tree as log but prints the ValueMemo list of each scope. Values are listed in
     * the order getValues returns them, followed by child scopes depth first.
     */
    static void logValue(Scope scope,String space){
        System.out.println(space+"<scope>"+scope.getClass()+"--------------------------"+(scope.ref==null?"":scope.ref.getClass().toString()));
        for (ValueMemo value:scope.getValues()){
            // A value memo may have no associated field. In that case the line prints "none" in
            // place of the qualified name, name and alias.
            FieldMemo field=value.field;
            // The null check on field also guards isSelectItem: a memo without a field prints
            // false instead of dereferencing null.
            System.out.println("[F]"+(field!=null?field.getQualifiedName()+"->"+field.name+"->"+field.alias:"none")+"->"+(field==null?false:field.isSelectItem));
            // Prints the stored value, the operator it was recorded with and the runtime class of
            // the Druid expression node. The class shows whether it came from a literal, a
            // placeholder or another expression type.
            System.out.println("[V]"+value.value+"->"+value.operator+"->"+value.expr.getClass().toString());
        }
        // Same depth scheme as log: one extra "+" per level, so value dumps line up with the scope
        // headers of the first dump.
        for (Scope child:scope.getChildren()){
            logValue(child,space+"+");
        }
    }

    /**
     * Depth-first print of a field's children, their children, and so on. Each level appends one
     * "-", so with the "  -" start used by log, a child prints "  -[F]" and a grandchild "
     * --[F]". The recursion stops only at fields with an empty children collection, so the
     * children links must not form a cycle.
     */
    static void outputFieldChildren(FieldMemo field, String space) {
        for (FieldMemo child:field.children){
            // Child lines show qualified name, name and alias but not isSelectItem, unlike the
            // top-level field lines printed by log.
            System.out.println(space+"[F]"+child.getQualifiedName()+"->"+child.name+"->"+child.alias);
            outputFieldChildren(child,space+"-");
        }
    }
}
