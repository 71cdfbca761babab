/*
 * Fills a CST COFINS table variant from a text file, keeping only some codes, and otherwise
 * reports the same CstCofins entry and message code as TabelaCstCofins. The file is read as
 * ISO-8859-1 and its first line is skipped. Each later line becomes an item through
 * extraiItemArquivo, and items whose code is 1 to 9, 49 or 99 go to this class's DAO. One lazily
 * created, synchronized instance is shared.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TabelaCstCofinsC175 extends TabelaExterna {

    private static TabelaCstCofinsC175 singleton;

    public static synchronized TabelaCstCofinsC175 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsC175();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCstCofinsC175() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsC175());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_CST_COFINS";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }

    @Override
    protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {

        try {
            // An empty file name loads nothing and raises no error.
            if (!nomeArquivo.equals("")) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
                    String linhaArquivo = null;
                    // descarta a linha de cabeçalho
                    in.readLine();

                    linhaArquivo = in.readLine();
                    while (linhaArquivo != null) {
                        IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
                        // The code must be an integer string: "05" parses to 5 and is kept, while
                        // "50" is dropped. A non-numeric code throws NumberFormatException, which
                        // neither catch clause handles.
                        int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
                        if ((1 <= codigo && codigo <= 9) || codigo == 49 || codigo == 99) {
                            getDao().inserirObjeto(itemTabelaExterna);
                        }
                        linhaArquivo = in.readLine();
                    }
                }
            }
        } catch (IOException e) {
            throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
        } catch (ExcecaoBanco e) {
            throw new ExcecaoAcessoPersistencia(e);
        }
    }
}
